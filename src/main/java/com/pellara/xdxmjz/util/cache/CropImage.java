/*
 * Gets a picture path from either the camera or the gallery and hands it back to the calling
 * activity. onCreate prepares two folders under external storage, then launches the gallery for
 * type 1, the camera for type 2, or getDialog for any other type. Each launch comes back through
 * onActivityResult, which turns the camera's saved file or the gallery's URI into a file path and
 * passes it to result. result always sets result code 100 with a boolean "result" extra, adds the
 * path under "image_path" when one was found, and finishes.
 */
package com.pellara.xdxmjz.util.cache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;

import com.pellara.xdxmjz.util.other.jsonUtils;

import java.io.File;
import java.io.IOException;

/**
 * 图片裁剪
 *
 */
@SuppressLint("NewApi")
public class CropImage extends Activity {

	/**
	 * Intent extra keys read by the caller: the path string, and a boolean telling whether a path
	 * is present.
	 */
	public static final String image_path = "image_path";// 图片地址

	public static final String have_image = "result";// 是否需要图片

	private static final String IMAGE_UNSPECIFIED = "image/*";

	/**
	 * Aspect and output sizes; getDialog shows its choice only when all four are non-zero.
	 */
	private int aspX = 0;// 输出宽比例
	private int aspY = 0;//
	private int outX = 0;// 输出图像宽
	private int outY = 0;//
	private int requestCode = -1;//
	private int type = 0;//

	/**
	 * Request codes for startActivityForResult; NONE is compared against resultCode and equals
	 * Activity.RESULT_CANCELED, which is 0.
	 */
	private static final int NONE = 0;
	private static final int PHOTO_GRAPH = 1;// 拍照
	private static final int PHOTO_ZOOM = 2; // 缩放
	private static final int PHOTO_RESOULT = 3;// 结果

	/**
	 * Camera photos are written to photoPath; it ends with a slash, so photoPath + tempimage is a
	 * complete file path.
	 */
	private String photoPath = Environment.getExternalStorageDirectory().getPath() + "/demo/";
	private String imagePath = Environment.getExternalStorageDirectory().getPath() + "/demo/image/";
	/**
	 * Random seven-character name plus .jpg for the current camera shot; saved across recreation
	 * so the photo can be found on return.
	 */
	private String tempimage = null;
	private String imageurl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("");
		isFolderExists(photoPath);
		// .nomedia is created only when the image folder exists or could be made; by Android
		// convention it keeps the media scanner from indexing that folder.
		if (isFolderExists(imagePath)) {
			try {
				new File(imagePath, ".nomedia").createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		type = getIntent().getIntExtra("type", 0);
		// On recreation the gallery or camera was already launched, so only the pending file name
		// is restored and nothing is started again.
		if (savedInstanceState != null) {
			tempimage = savedInstanceState.getString("tempimage");
			return;
		}

		if (1 == type) {
			// 相册
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
			startActivityForResult(intent, PHOTO_ZOOM);
		} else if (2 == type) {
			// 拍照
			tempimage = jsonUtils.getRandomString(7) + ".jpg";
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath, tempimage)));
			startActivityForResult(intent, PHOTO_GRAPH);
		} else {
			getDialog();
		}

	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tempimage", tempimage);
	}

	AlertDialog takePhonto;
	public void getDialog(){
		// With any size left at zero no dialog appears and the caller is told at once that there
		// is no image.
		if (0==aspX||0==aspY||0==outX||0==outY){
			result(null);
		}else {
			// The dialog cannot be cancelled, so the user must pick an item or Cancel, and Cancel
			// reports no image.
			takePhonto = new AlertDialog.Builder(CropImage.this, AlertDialog.THEME_HOLO_LIGHT).setTitle("请选择")
					.setItems(new String[]{"拍照", "从相册选取"}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
								case 0:
									tempimage = jsonUtils.getRandomString(7) + ".jpg";
									Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
									intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath, tempimage)));
									startActivityForResult(intent, PHOTO_GRAPH);
									break;
								case 1:
									// 2:相册
									Intent intents = new Intent(Intent.ACTION_PICK, null);
									intents.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
									startActivityForResult(intents, PHOTO_ZOOM);
									break;
								default:
									break;
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result(null);
						}
					}).setCancelable(false).show();
		}
	}

		@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("00000","resultCode=="+resultCode);
			// A cancelled pick or shot reports no image.
			if (resultCode == NONE) {
				result(null);
				finish();
			}

			else {
				if (requestCode == PHOTO_GRAPH) {// 相机返回数据
					Log.e("00000","resultCode=="+resultCode);
					Log.e("11111","data=="+data);
					// The camera wrote to the file named before launch, so the returned Intent is
					// not needed to find the photo.
					File picture = new File(photoPath + tempimage);
					startPhotoZoom(Uri.fromFile(picture));
				} else if (requestCode == PHOTO_ZOOM) {
					Log.e("11111","data=="+data);
					// 相册返回
					try {
						Uri selectedImage = data.getData();
						String uriText=""+selectedImage;
						if ("file".equals(selectedImage.getScheme()) && (uriText.contains(".jpg")||uriText.contains(".png"))){
							imageurl=uriText.substring(uriText.indexOf("/")+2);
							Log.e("-----","imageurl=="+imageurl);
						}else{
							Log.e("22222","selectedImage=="+selectedImage);
							String[] filePathColumn = {MediaStore.Images.Media.DATA};
							Cursor cursor = getContentResolver().query(selectedImage,
									filePathColumn, null, null, null);
							try {
								cursor.moveToFirst();
								int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
								imageurl = cursor.getString(columnIndex);// 保存照片路径
								Log.e("33333","imageurl=="+imageurl);
							} finally {
								cursor.close();
							}
						}
						if ("".equals(imageurl)|| imageurl == null) {
							result(null);
							finish();
						} else {
							result(imageurl);
						}
					} catch (Exception e) {
						// A null Intent, a null cursor or a missing column ends here and reports
						// no image.
						e.printStackTrace();
						result(null);
					}
				} else if (requestCode == PHOTO_RESOULT) {
					result(imageurl);
				}
				super.onActivityResult(requestCode, resultCode, data);
			}

		}


	/**
	 * 返回拍照得到的图片路径
	 */
	public void startPhotoZoom(Uri uri) {
		Log.e("55555","imagePath=="+imagePath);
		// The result is the camera file's path, photoPath + tempimage, handed straight to result.
		imageurl = photoPath + tempimage;

		Uri outputUri = Uri.fromFile(new File(imageurl));

		Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
		Log.e("66666","imageurl=="+imageurl);
		if ("".equals(imageurl)|| imageurl == null) {
			result(null);
			finish();
		} else {
			result(imageurl);
		}
	}

	/**
	 * True when the folder already exists or mkdirs created it; false only when creation failed.
	 */
	boolean isFolderExists(String strFolder) {
		File file = new File(strFolder);
		if (!file.exists()) {
			if (file.mkdirs()) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/***
	 * 回调结果
	 *
	 * @param image_path
	 */
	@SuppressLint("NewApi")
	public void result(String image_path) {
		Log.e("99999","image_path=="+image_path);
		Intent i = new Intent();
		if (null == image_path || "".equals(image_path)) {
			Log.e("lllll","image_path=="+image_path);
			i.putExtra(have_image, false);
		} else {
			Log.e("kkkk","image_path=="+image_path);
			i.putExtra(have_image, true);
			i.putExtra(CropImage.image_path, image_path);
		}
		// Code 100 is used whether or not a path was found; callers tell the cases apart by the
		// boolean extra.
		setResult(100, i);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 选择框只在设置了裁剪尺寸时创建
		if (keyCode == event.KEYCODE_BACK && takePhonto != null) {
			// After dismissing the dialog the key still goes to the default handling, so back also
			// closes the activity.
			takePhonto.dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}
}
