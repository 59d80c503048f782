package com.pellara.xdxmjz.util.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录信息
 * <p>
 * saveData stores its nine values; getData returns them at index 1..9 in the same order
 * (index 0 is unused), so getData(ctx)[3] is the third value, the login token. A value never
 * saved reads as null.
 */
public class SaveData {

    private static final String FILE_NAME = "save_data";
    private static final int COUNT = 9;

    public static void saveData(Context context, String data1, String data2, String data3,
                                String data4, String data5, String data6, String data7,
                                String data8, String data9) {
        String[] values = {data1, data2, data3, data4, data5, data6, data7, data8, data9};
        SharedPreferences.Editor editor =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < COUNT; i++) {
            editor.putString("data" + (i + 1), values[i]);
        }
        editor.commit();
    }

    public static String[] getData(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String[] data = new String[COUNT + 1];
        for (int i = 1; i <= COUNT; i++) {
            data[i] = sp.getString("data" + i, null);
        }
        return data;
    }
}
