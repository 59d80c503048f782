/*
 * Builds a home screen whose sections load one after another over the network. onCreateView
 * attaches nine presenters to this fragment. When a network is present, isNet posts message 4 to
 * mHandler. Each handler case sets tag and starts one presenter request, and onSuccess reads the
 * response for that tag, fills its section and posts the next message, in the order banner,
 * courses, area, headlines, activity, teachers, then the unread-message dot. The fields tag,
 * dz_name, banner and imageUrls carry state between these steps. A city chosen through EventBus
 * restarts the chain at the teacher step, and several click targets depend on whether SaveData's
 * slot 3 is empty.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.MyViewPageAdapter;
import com.pellara.xdxmjz.adapter.MyViewPagerAdapter;
import com.pellara.xdxmjz.adapter.ShouYeAdapter;
import com.pellara.xdxmjz.bean.ADInfo;
import com.pellara.xdxmjz.bean.home.ShouYeActivityResp;
import com.pellara.xdxmjz.bean.home.ShouYeAreaResp;
import com.pellara.xdxmjz.bean.home.ShouYeArticleResp;
import com.pellara.xdxmjz.bean.home.ShouYeBannerResp;
import com.pellara.xdxmjz.bean.home.ShouYeCourseResp;
import com.pellara.xdxmjz.bean.home.ShouYeNewsResp;
import com.pellara.xdxmjz.bean.home.ShouYeResp;
import com.pellara.xdxmjz.bean.home.ShouYeTeacherResp;
import com.pellara.xdxmjz.bean.home.viewpageResp;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.ShouYeActivityPresenter;
import com.pellara.xdxmjz.biz.personcenter.ShouYeAreaPresenter;
import com.pellara.xdxmjz.biz.personcenter.ShouYeArticlePresenter;
import com.pellara.xdxmjz.biz.personcenter.ShouYeBannerPresenter;
import com.pellara.xdxmjz.biz.personcenter.ShouYeCoursePresenter;
import com.pellara.xdxmjz.biz.personcenter.ShouYeNewsPresenter;
import com.pellara.xdxmjz.biz.personcenter.ShouYePresenter;
import com.pellara.xdxmjz.biz.personcenter.ShouYeTeacherPresenter;
import com.pellara.xdxmjz.biz.personcenter.ShouYeTwoPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.util.other.ViewFactory;
import com.pellara.xdxmjz.view.CycleViewPager;
import com.pellara.xdxmjz.view.MyGridView;
import com.pellara.xdxmjz.view.MyScrollView;
import com.pellara.xdxmjz.view.WrapContentViewPager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * 首页
 */
public class ShouYeFragmentTwo extends Fragment implements View.OnClickListener,
        IUserFamilyView {
    private LinearLayout headLayout;
    private Button btn_refresh;
    private Button btn_refresh_two;
    private ShouYeAdapter mlistAdapter;
    private ShouYePresenter mUserShouYePresenter;
    private ShouYeTwoPresenter mUserShouYeTwoPresenter;
    private ShouYeTeacherPresenter mTeacherPresenter;
    private ShouYeCoursePresenter mCoursePresenter;
    private ShouYeAreaPresenter mAreaPresenter;
    private ShouYeArticlePresenter mArticlePresenter;
    private ShouYeActivityPresenter mActivityPresenter;
    private ShouYeBannerPresenter mBannerPresenter;
    private ShouYeNewsPresenter mNewsPresenter;
    public BasePresenter presenter;
    private ViewGroup points;
    private ImageView[] ivPoints;
    private ImageView  iv_event;
    private LinearLayout layout_search;
    private LinearLayout layout_fabu;
    public WrapContentViewPager mViewPager;
    private MyViewPageAdapter mPageAdapter;
    private ListView listView;
    private TextView tv_site;
    private ImageView iv_site;
    public boolean isfresh = false;
    public boolean isfreshListView = false;
    private View view;
    private Button btn_issue;
    /**
     * Holds the file URL of the last type "1" banner from the latest banner response; the banner
     * click listener only checks that it is non-empty before opening EventActivity.
     */
    private String bannerUrl = "";
    private RelativeLayout rlayout_message;
    private ImageView iv_message_dian;

    public void setTabIndex(int i) {

    }

    private MyScrollView myScrollView;
    private LinearLayout search01;

    private LinearLayout search02;
    /**
     * Number of course pages; initGridView raises it to the number of the highest non-empty page
     * it checks, and the dot indicator array is sized from it.
     */
    private int totalPage = 0;
    // 当前页码
    private int currentPage;// 当前页码
    private List<View> mViews = new ArrayList<View>();
    private View pagerOne;
    private View pagerTwo;
    private View pagerThree;
    private View pagerFour;

    private viewpageResp resp;
    /**
     * Event image URL that setEvent builds from the first activity row; onClick adds it to the
     * EventActivity intent only when it is not empty.
     */
    private String eventPic = "";
    private ArrayList<viewpageResp> mPagerOneData = new ArrayList<viewpageResp>();
    private ArrayList<viewpageResp> mPagerTwoData = new ArrayList<viewpageResp>();
    private ArrayList<viewpageResp> mPagerThreeData = new ArrayList<viewpageResp>();
    private ArrayList<viewpageResp> mPagerFourData = new ArrayList<viewpageResp>();
    private RelativeLayout rlayout_net;
    /**
     * Area name sent with every teacher request; it is set from the first area row in onSuccess or
     * from a CityActivity event in onEvent.
     */
    private String dz_name = "";
    public ArrayList<ShouYeResp.Entitis.Act> act = new ArrayList<ShouYeResp.Entitis.Act>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent can be delivered from fragment
        // creation until its destruction.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            // The inflated view is kept in a field and reused when the fragment's view is created
            // again; the presenters and initView below still run on every call.
            if (view == null) {
                view = inflater.inflate(R.layout.fragment_home_page_two, container, false);
            }
            // Each chained assignment overwrites presenter, so after this block it refers to the
            // news presenter; every presenter gets this fragment as its view, which is how all
            // their results reach the single onSuccess and onError.
            presenter = mUserShouYePresenter = new ShouYePresenter();
            mUserShouYePresenter.attachView(this);
            presenter = mUserShouYeTwoPresenter = new ShouYeTwoPresenter();
            mUserShouYeTwoPresenter.attachView(this);
            presenter = mTeacherPresenter = new ShouYeTeacherPresenter();
            mTeacherPresenter.attachView(this);
            presenter = mCoursePresenter = new ShouYeCoursePresenter();
            mCoursePresenter.attachView(this);
            presenter = mBannerPresenter = new ShouYeBannerPresenter();
            mBannerPresenter.attachView(this);
            presenter = mAreaPresenter = new ShouYeAreaPresenter();
            mAreaPresenter.attachView(this);
            presenter = mArticlePresenter = new ShouYeArticlePresenter();
            mArticlePresenter.attachView(this);
            presenter = mActivityPresenter = new ShouYeActivityPresenter();
            mActivityPresenter.attachView(this);
            presenter = mNewsPresenter = new ShouYeNewsPresenter();
            mNewsPresenter.attachView(this);

            // initView ends by calling isNet, which only queues the first handler message, so the
            // listeners below are set before any request starts.
            initView();
            registerListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private ViewFlipper filpper;

    @SuppressLint("NewApi")
    public void initView() {
        // Holds the rotating headline lines that setHeadline fills.
        filpper = (ViewFlipper) view.findViewById(R.id.filpper);//消息
        mViewPager = (WrapContentViewPager) view.findViewById(R.id.viewpager_shouye);
        points = (ViewGroup) view.findViewById(R.id.points);
        iv_event = (ImageView) view.findViewById(R.id.iv_event);
        listView = (ListView) view.findViewById(R.id.listView);
        tv_site = (TextView) view.findViewById(R.id.tv_site);
        iv_site = (ImageView) view.findViewById(R.id.iv_site);

        btn_issue = (Button) view.findViewById(R.id.btn_issue);
        rlayout_message = (RelativeLayout) view.findViewById(R.id.rlayout_message);
        iv_message_dian = (ImageView) view.findViewById(R.id.iv_message_dian);
        layout_search = (LinearLayout) view.findViewById(R.id.layout_search);
        headLayout = (LinearLayout) view.findViewById(R.id.aaaaaaaa);
        myScrollView = (MyScrollView) view.findViewById(R.id.myScrollView);
        layout_fabu = (LinearLayout) view.findViewById(R.id.layout_fabu);
        search01 = (LinearLayout) view.findViewById(R.id.search01);
        search02 = (LinearLayout) view.findViewById(R.id.search02);

        // Pins the layout_fabu bar once the scroll passes move: the bar is moved into search01 and
        // the header turns solid. Scrolling back above move returns the bar to search02 and makes
        // the header transparent.
        myScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // move stays 0 until getMoveFistance runs after the course grid is built, so until
                // then any scrollY of 0 or more counts as past it.
                if (scrollY >= move) {
                    // The parent check makes the move happen once per crossing instead of on every
                    // scroll event; adding a view that already has a parent would throw
                    // IllegalStateException.
                    if (layout_fabu.getParent() != search01) {
                        search01.setVisibility(View.VISIBLE);
                        headLayout.setBackgroundColor(getResources().getColor(R.color.hong_03));
                        search02.removeView(layout_fabu);
                        search01.addView(layout_fabu);
                    }
                } else {
                    if (layout_fabu.getParent() != search02) {
                        search01.setVisibility(View.GONE);
                        headLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                        search01.removeView(layout_fabu);
                        search02.addView(layout_fabu);
                    }
                }
            }
        });

        // On API 19 and later the header gets a fixed height and extra top padding from dimension
        // resources; older versions keep the layout's own size.
        if (Build.VERSION.SDK_INT >= 19) {
            //获取要设置的View对象
            ViewGroup.LayoutParams params = headLayout.getLayoutParams();
            //设置
            params.height = getResources().getDimensionPixelOffset(R.dimen.shouyeFragment_head);
            //重新设置给View对象
            headLayout.setLayoutParams(params);
            headLayout.setPadding(getResources().getDimensionPixelOffset(R.dimen.shouyeFragment_head_padding_l_r),
                    getResources().getDimensionPixelOffset(R.dimen.shouyeFragment_head_padding_top),
                    getResources().getDimensionPixelOffset(R.dimen.shouyeFragment_head_padding_l_r),
                    getResources().getDimensionPixelOffset(R.dimen.meiyou));
        }

        try {
            // Wrapped so that a failure while checking the network or binding the refresh buttons
            // does not abort initView.
            isNet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取View的宽，高，位于屏幕上的坐标（x，y)
     *
     * @param v
     * @return int[0]=x,int[1]=y,int[2]=width,int[3]=height
     */
    public int[] getLocation(View v) {
        int[] loc = new int[4];
        int[] location = new int[2];
        // 获取view所在的位置
        v.getLocationOnScreen(location);

        loc[0] = location[0];
        loc[1] = location[1];
        // loc[0] and loc[1] come from the on-screen position. loc[2] and loc[3] come from
        // measuring with UNSPECIFIED specs, so they are the size the view asks for, not its
        // laid-out size.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        loc[2] = v.getMeasuredWidth();
        loc[3] = v.getMeasuredHeight();

        return loc;
    }

    /**
     * 新闻显示
     *
     * @param abc
     */
    private void setHeadline(String[] abc) {
        // Old headlines are removed first, so each article response replaces the list instead of
        // adding to it.
        filpper.removeAllViews();
        // One single-line, 13sp TextView is added per string, ellipsized at the end.
        for (int i = 0; i < abc.length; i++) {
            TextView te = new TextView(getActivity());
            te.setTextColor(getResources().getColor(R.color.hui01));
            te.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            te.setText(abc[i]);
            te.setMaxLines(1);
            te.setEllipsize(TextUtils.TruncateAt.END);//TruncateAt.END 在这里表示省略尾部
            filpper.addView(te);
        }
        // Flips to the next headline every 2000 ms.
        filpper.setFlipInterval(2000);
        filpper.startFlipping();
    }

    private void setEvent(ArrayList<ShouYeActivityResp.Entitis.Rows> act) {
        // Only the first activity row is used: its second image becomes eventPic for the event
        // screen, and its main image is shown at 100 by 100 in iv_event, with icon_no_pic on a
        // failed load. Both URLs are the file-server prefix plus a file name from the row. An
        // empty list throws at get(0), and the catch in onSuccess absorbs it.
        eventPic = "http://203.0.113.10:83/File/coursehead/" + act.get(0).getSecond();
        Glide.with(this).load("http://203.0.113.10:83/File/coursehead/" + act.get(0).getMain())
                .override(100, 100)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.icon_no_pic)
                .crossFade().into(iv_event);
    }

    //初始化data，每页最多5个
    private void initData(ArrayList<ShouYeCourseResp.Entitis.Rows> rows) {
        // All four lists are cleared so that a new course response fully replaces the old grid
        // data.
        mPagerOneData.clear();
        mPagerTwoData.clear();
        mPagerThreeData.clear();
        mPagerFourData.clear();
        // Rows are split by index into pages of five: 0 to 4, 5 to 9, 10 to 14 and 15 to 19, and
        // rows from index 20 on are not shown. For 12 rows the pages get 5, 5 and 2 items, and the
        // fourth stays empty.
        for (int i = 0; i < rows.size(); i++) {
            if (i < 5) {
                // Each row is copied into a new viewpageResp holding only name, head image and
                // level; setIntent later reads name and level from it.
                resp = new viewpageResp();
                resp.setKm_name(rows.get(i).getKm_name());
                resp.setKm_head(rows.get(i).getKm_head());
                resp.setLevel(rows.get(i).getLevel());
                mPagerOneData.add(resp);
            } else if (i < 10) {
                resp = new viewpageResp();
                resp.setKm_name(rows.get(i).getKm_name());
                resp.setKm_head(rows.get(i).getKm_head());
                resp.setLevel(rows.get(i).getLevel());
                mPagerTwoData.add(resp);
            } else if (i < 15) {
                resp = new viewpageResp();
                resp.setKm_name(rows.get(i).getKm_name());
                resp.setKm_head(rows.get(i).getKm_head());
                resp.setLevel(rows.get(i).getLevel());
                mPagerThreeData.add(resp);
            } else if (i < 20) {
                resp = new viewpageResp();
                resp.setKm_name(rows.get(i).getKm_name());
                resp.setKm_head(rows.get(i).getKm_head());
                resp.setLevel(rows.get(i).getLevel());
                mPagerFourData.add(resp);
            }
        }

        initGridView();
    }

    private void initGridView() {
        // mViews is rebuilt from scratch, and a page view is created only for a non-empty list.
        // Because the lists fill in order, the non-empty lists are always the leading ones.
        mViews.clear();
        if (mPagerOneData.size() != 0) {
            EBLog.i("==", "mPagerOneData==" + mPagerOneData.toString());
            pagerOne = getActivity().getLayoutInflater().inflate(R.layout.shouye_gridview, null);
            MyGridView gridView01 = (MyGridView) pagerOne.findViewById(R.id.gridview);
            // mPageAdapter is overwritten for each page and ends up holding the adapter of the
            // last non-empty page.
            mPageAdapter = new MyViewPageAdapter(getActivity(), mPagerOneData);
            gridView01.setAdapter(mPageAdapter);
            // Each grid's listener captures its own page list, so item i on that page maps to row
            // i of that list.
            gridView01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    setIntent(mPagerOneData, i);
                }
            });
            mViews.add(pagerOne);
            // totalPage takes the number of each non-empty page in turn, so 12 rows leave it at 3.
            totalPage = 1;
        }

        if (mPagerTwoData.size() != 0) {
            EBLog.i("==", "mPagerTwoData==" + mPagerTwoData.toString());
            pagerTwo = getActivity().getLayoutInflater().inflate(R.layout.shouye_gridview, null);
            MyGridView gridView02 = (MyGridView) pagerTwo.findViewById(R.id.gridview);
            mPageAdapter = new MyViewPageAdapter(getActivity(), mPagerTwoData);
            gridView02.setAdapter(mPageAdapter);
            gridView02.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    setIntent(mPagerTwoData, i);
                }
            });
            mViews.add(pagerTwo);
            totalPage = 2;
        }

        if (mPagerThreeData.size() != 0) {
            EBLog.i("==", "mPagerThreeData==" + mPagerThreeData.toString());
            pagerThree = getActivity().getLayoutInflater().inflate(R.layout.shouye_gridview, null);
            MyGridView gridView03 = (MyGridView) pagerThree.findViewById(R.id.gridview);
            mPageAdapter = new MyViewPageAdapter(getActivity(), mPagerThreeData);
            gridView03.setAdapter(mPageAdapter);
            gridView03.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    setIntent(mPagerThreeData, i);
                }
            });
            mViews.add(pagerThree);
            totalPage = 3;
        }

        if (mPagerFourData.size() != 0) {
            EBLog.i("==", "mPagerFourData==" + mPagerFourData.toString());
            pagerFour = getActivity().getLayoutInflater().inflate(R.layout.shouye_gridview, null);
            MyGridView gridView04 = (MyGridView) pagerFour.findViewById(R.id.gridview);
            mPageAdapter = new MyViewPageAdapter(getActivity(), mPagerFourData);
            gridView04.setAdapter(mPageAdapter);
            gridView04.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    setIntent(mPagerFourData, i);
                }
            });
            mViews.add(pagerFour);
            totalPage = 4;
        }

        // A new pager adapter is set on every rebuild, using the page views collected above.
        mViewPager.setAdapter(new MyViewPagerAdapter(mViews));
        // One dot per page; the first dot starts selected because the pager starts on page 0.
        ivPoints = new ImageView[totalPage];
        points.removeAllViews();
        for (int pointIndex = 0; pointIndex < ivPoints.length; pointIndex++) {
            ImageView imageView = new ImageView(getActivity());
            if (pointIndex == 0) {
                imageView.setBackgroundResource(R.drawable.page__selected_indicator);
            } else {
                imageView.setBackgroundResource(R.drawable.page__normal_indicator);
            }
            ivPoints[pointIndex] = imageView;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // These margins are raw pixels, not dp.
            layoutParams.leftMargin = 20;
            layoutParams.rightMargin = 20;
            points.addView(imageView, layoutParams);
        }
        // 图片滚动事件监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots and currentPage in step with the selected page.
                setImageBackground(position);
                currentPage = position;
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // move is recomputed after each grid rebuild from the current positions of search02,
        // layout_fabu and the header.
        getMoveFistance();
    }

    private int move;

    /**
     * 得到要移动的距离
     */
    private void getMoveFistance() {
        // Scroll distance at which layout_fabu reaches the header's bottom edge: for search02 top
        // 400, layout_fabu top 20 and header bottom 150, move is 400 + 20 − 150 = 270. The getTop
        // and getBottom values come from the most recent layout pass.
        move = search02.getTop() + layout_fabu.getTop() - headLayout.getBottom();
    }

    private void setIntent(ArrayList<viewpageResp> mResp, int pos) {
        // Ignored during a fast double tap; otherwise opens SubjectActivityTwo with the tapped
        // course's name and level.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(getActivity(), SubjectActivityTwo.class);
            intent.putExtra("new_name", mResp.get(pos).getKm_name());
            intent.putExtra("new_level", mResp.get(pos).getLevel());
            startActivity(intent);
        }
    }

    /**
     * Marks only the dot at selectItems as selected and all other dots as normal.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == selectItems) {
                ivPoints[i].setBackgroundResource(R.drawable.page__selected_indicator);
            } else {
                ivPoints[i].setBackgroundResource(R.drawable.page__normal_indicator);
            }
        }
    }

    /**
     * 判断是否有网络
     */
    public boolean isNet() {
        // The refresh buttons are looked up and bound on every call, including repeat calls from
        // btn_refresh.
        rlayout_net = (RelativeLayout) view.findViewById(R.id.rlayout_network);
        btn_refresh = (Button) view.findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) view.findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        // Without a network, the overlay holding the two refresh buttons is shown, a long toast
        // appears and nothing is requested.
        if (!NetWorkState.netIsEnable(getActivity())) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(getActivity(), "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            // With a network, message 4 starts the chain at the banner request; sendMessage only
            // queues it, so the request runs after this call returns.
            Message msg = new Message();
            msg.what = 4;
            mHandler.sendMessage(msg);
            return true;
        }
    }

    /**
     * 加载图片
     */
    public void getPic() {
        // The CycleViewPager is a platform fragment looked up through the activity's framework
        // FragmentManager, not the support one.
        cycleViewPager = (CycleViewPager) getActivity().getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        // views gets n + 2 images: the last one, all n in order, then the first one. For URLs A, B
        // and C the list is C, A, B, C, A, which lets the cycling pager wrap at both ends. An
        // empty array fails when it reads the last element, and the catch in onSuccess absorbs
        // that.
        infos.clear();
        views.clear();
        // Needs imageUrls from the banner branch of onSuccess; imageUrls is set to null at the
        // end, so each call needs a fresh array.
        for (int i = 0; i < imageUrls.length; i++) {
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls[i]);
            info.setContent("图片-->" + i);
            infos.add(info);
        }
        // 将最后一个ImageView添加进来
        views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
        }
        // 将第一个ImageView添加进来
        views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));
        // 设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);
        // 设置数据和点击监听
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        //设置轮播
        cycleViewPager.setWheel(true);
        // 设置轮播时间
        cycleViewPager.setTime(2000);
        //设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();
        imageUrls = null;
    }

    /**
     * Creates the fragment with no arguments; all data loads after its view is created.
     */
    public static Fragment newInstance() {
        ShouYeFragmentTwo syFragment = new ShouYeFragmentTwo();
        return syFragment;
    }

    @Override
    public void onClick(View v) {
        // Every click is dropped during a fast double tap before the id is checked.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.iv_event:
                    Intent intent = new Intent(getActivity(), EventActivity.class);
                    // eventPic stays empty until an activity response arrives; before that,
                    // EventActivity opens without the extra.
                    if (!"".equals(eventPic)) {
                        intent.putExtra("eventPic",eventPic);
                    }
                    startActivity(intent);
                    break;
                case R.id.tv_site:
                    // An empty slot 3 in SaveData routes to LoginActivity; otherwise the city
                    // picker opens. City choices posted with the id CityActivity arrive in
                    // onEvent.
                    if ("".equals(SaveData.getData(getActivity())[3])) {
                        Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent2);
                    } else {
                        Intent intent1 = new Intent(getActivity(), CityActivity.class);
                        startActivity(intent1);
                    }
                    break;

                case R.id.layout_search:
                    Intent intent3 = new Intent(getActivity(), SearchActivity.class);
                    startActivity(intent3);
                    break;
                case R.id.iv_site:
                    // Unlike tv_site, this opens CityActivity without checking SaveData.
                    Intent intent2 = new Intent(getActivity(), CityActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.rlayout_message:
                    if ("".equals(SaveData.getData(getActivity())[3])) {
                        Intent intent4 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent4);
                    } else {
                        Intent intent5 = new Intent(getActivity(), MessageActivity.class);
                        startActivity(intent5);
                    }
                    break;
                case R.id.btn_issue:
                    if ("".equals(SaveData.getData(getActivity())[3])) {
                        Intent intent7 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent7);
                    } else {
                        Intent intent6 = new Intent(getActivity(), OrderReleasingActivity.class);
                        // 创建Bundle对象
                        Bundle bundle = new Bundle();
                        // 装入数据
                        bundle.putString("ifs", "0");
                        // Bundle对象装入Intent对象中
                        intent6.putExtras(bundle);
                        startActivity(intent6);
                    }
                    break;
                case R.id.btn_refresh_two:
                    try {
                        // Opens the system Wi-Fi settings; the try keeps a missing settings screen
                        // from crashing the click.
                        intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    // Re-checks the network and, if one is present, restarts the whole chain from
                    // the banner step.
                    isNet();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 加载网络图片TOP
     */
    private CycleViewPager cycleViewPager;
    private ArrayList<ShouYeBannerResp.Entitis.Rows> banner = new ArrayList<ShouYeBannerResp.Entitis.Rows>();
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    /**
     * Which request is in flight. Each handler case sets it before calling its presenter, and
     * onSuccess uses it to decide how to read the response.
     */
    private int tag = 0;
    private int ifs = 0;
    private boolean scrollFlag = false;

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag = 1;
                        // Chooses between the two home presenters by whether SaveData slot 3 is
                        // empty.
                        if ("".equals(SaveData.getData(getActivity())[3])) {
                            mUserShouYePresenter.getData();
                        } else {
                            mUserShouYeTwoPresenter.getData(SaveData.getData(getActivity())[3]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://老师列表
                    EBLog.i("==", "tag=2");
                    try {
                        tag = 2;
                        if ("".equals(SaveData.getData(getActivity())[3])) {
                            // The teacher request always carries dz_name; slot 3 is passed when it
                            // is present, and "" otherwise.
                            mTeacherPresenter.getData("",dz_name);
                        } else {
                            mTeacherPresenter.getData(SaveData.getData(getActivity())[3],dz_name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://首页课程
                    EBLog.i("==", "tag=3");
                    try {
                        tag = 3;
                        mCoursePresenter.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://首页图片有网络
                    try {
                        EBLog.i("==", "tag=4");
                        tag = 4;
                        mBannerPresenter.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        EBLog.i("==", "tag=5");
                        tag = 5;
                        if ("".equals(SaveData.getData(getActivity())[3])) {
                            // The area request passes slot 3 or "" as its first argument, with an
                            // empty second argument in both cases.
                            mAreaPresenter.getData("","");
                        } else {
                            mAreaPresenter.getData(SaveData.getData(getActivity())[3],"");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    try {
                        EBLog.i("==", "tag=6");
                        tag = 6;
                        mArticlePresenter.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    try {
                        EBLog.i("==", "tag=7");
                        tag = 7;
                        mActivityPresenter.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    try {
                        EBLog.i("==", "tag=8");
                        tag = 8;
                        // When slot 3 is empty no news request is made, so the chain ends here and
                        // the message dot keeps its current state.
                        if (!"".equals(SaveData.getData(getActivity())[3])) {
                            mNewsPresenter.getData(SaveData.getData(getActivity())[3]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only logs scrollFlag when run.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            EBLog.i("==", "scrollFlag=11=" + scrollFlag);
        }
    };
    /**
     * 图片点击监听器
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            //避免重复点击
            if (!Utils.isFastDoubleClick()) {
                // The position is shifted only in cycle mode, to match the extra leading image
                // that getPic puts before the real banners: position 1 maps to banner row 0.
                // Outside cycle mode a click does nothing.
                if (cycleViewPager.isCycle()) {
                    position = position - 1;

                    // An out-of-range position throws inside this try and is only printed.
                    try {
                        // Type "1" banners open EventActivity with the file URL of the row's own
                        // bner_url. Other types open WebActivity with the row's own bner_url.
                        if ("1".equals(banner.get(position).getBner_type())) {
                            if (!"".equals(bannerUrl)) {
                                Intent intent1 = new Intent(getActivity(), EventActivity.class);
                                intent1.putExtra("eventPic", "http://203.0.113.10:83/File/coursehead/" + banner.get(position).getBner_url());
                                startActivity(intent1);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", banner.get(position).getBner_url());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Banner image URLs from the latest banner response; getPic consumes them and resets this
     * field to null.
     */
    private String[] imageUrls;

    private long refreshTime = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus通讯
     *
     * @param event
     */
    public void onEvent(MessageEvent event) {
        // Only events with the id CityActivity and a non-empty obj are used. They update the label
        // and dz_name, then post message 2, which reloads teachers and continues to message 8.
        if ("CityActivity".equals(event.id)) {
            if (!"".equals(event.obj)) {
                tv_site.setText(event.obj);
                dz_name = event.obj;
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * The two refresh buttons are bound in isNet instead.
     */
    private void registerListeners() {
        tv_site.setOnClickListener(this);
        iv_site.setOnClickListener(this);
        layout_search.setOnClickListener(this);
        rlayout_message.setOnClickListener(this);
        btn_issue.setOnClickListener(this);
        iv_event.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported in pairs, under the same name, in onResume and onPause.
        MobclickAgent.onPageStart("ShouYeFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShouYeFragment");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void clearEditContent() {

    }

    /**
     * Errors are ignored, so a failed request leaves the chain stopped at that step until a
     * refresh or a city event starts it again.
     */
    @Override
    public void onError(String errorMsg, String code) {

    }

    /**
     * Routes by tag. The block for the current tag checks the response type, handles success code
     * "0", then posts the next step's message even when the type or code does not match.
     * sendMessage only queues, so tag cannot change while this method runs, and only one block
     * applies.
     */
    @Override
    public void onSuccess(Object response) {
        //老师
        if (2 == tag) {
            // On success the teacher list is filled and shown; any other code hides it. Afterwards
            // message 8 checks for unread messages.
            if (response instanceof ShouYeTeacherResp) {
                try {
                    ShouYeTeacherResp familyResponse = (ShouYeTeacherResp) response;
                    if ("0".equals(familyResponse.getSuccess())) {
                        EBLog.i("==", "Success=2222222");
                        //数据加载
                        initList(familyResponse.getEntities().getRows());
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Message msg = new Message();
            msg.what = 8;
            mHandler.sendMessage(msg);
        }

        //课程分类
        if (3 == tag) {
            if (response instanceof ShouYeCourseResp) {
                try {
                    ShouYeCourseResp familyResponse = (ShouYeCourseResp) response;
                    if ("0".equals(familyResponse.getSuccess())) {
                        EBLog.i("==", "Success=4444444");
                        //数据加载
                        initData(familyResponse.getEntities().getRows());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Message msg = new Message();
            // After courses, the chain continues with the area request.
            msg.what = 5;
            mHandler.sendMessage(msg);
        }

        //首页图片滚动
        if (4 == tag) {
            if (response instanceof ShouYeBannerResp) {
                try {
                    ShouYeBannerResp familyResponse = (ShouYeBannerResp) response;
                    if ("0".equals(familyResponse.getSuccess())) {
                        EBLog.i("==", "Success=33333333");
                        //数据加载
                        banner = familyResponse.getEntities().getRows();
                        // banner, just replaced, is what the click listener indexes into; list
                        // collects one image URL per banner, built from its bner_name.
                        List<String> list = new ArrayList<String>();
                        // bannerUrl ends up holding the URL of the last type "1" banner, or keeps
                        // its old value if no row has type "1".
                        for (int j = 0; j < banner.size(); j++) {
                            list.add("http://203.0.113.10:83/File/coursehead/" + banner.get(j).getBner_name());
                            if ("1".equals(banner.get(j).getBner_type())) {
                                bannerUrl = "http://203.0.113.10:83/File/coursehead/" + banner.get(j).getBner_url();
                            }
                        }
                        // 传递链接
                        imageUrls = list.toArray(new String[list.size()]);
                        //加载图片
                        getPic();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Message msg = new Message();
            msg.what = 3;
            mHandler.sendMessage(msg);
        }

        //首页地区
        if (5 == tag) {
            if (response instanceof ShouYeAreaResp) {
                try {
                    ShouYeAreaResp familyResponse = (ShouYeAreaResp) response;
                    if ("0".equals(familyResponse.getSuccess())) {
                        EBLog.i("==", "Success=55555");
                        //数据加载
                        dz_name = familyResponse.getEntities().getRows().get(0).getDz_name();
                        // dz_name, just taken from the first area row, labels tv_site and is sent
                        // with the teacher request later in the chain.
                        tv_site.setText(dz_name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Message msg = new Message();
            msg.what = 6;
            mHandler.sendMessage(msg);
        }

        //首页消息
        if (6 == tag) {
            if (response instanceof ShouYeArticleResp) {
                try {
                    ShouYeArticleResp familyResponse = (ShouYeArticleResp) response;
                    if ("0".equals(familyResponse.getSuccess())) {
                        EBLog.i("==", "Success=66666");
                        //数据加载
                        setHeadline(familyResponse.getEntities().getRows());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Message msg = new Message();
            msg.what = 7;
            mHandler.sendMessage(msg);
        }

        //首页活动
        if (7 == tag) {
            if (response instanceof ShouYeActivityResp) {
                try {
                    ShouYeActivityResp familyResponse = (ShouYeActivityResp) response;
                    if ("0".equals(familyResponse.getSuccess())) {
                        EBLog.i("==", "Success=7777");
                        //数据加载
                        setEvent(familyResponse.getEntities().getRows());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // After the activity step the chain goes back to message 2, the teacher request.
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
        }

        //首页是否有消息
        if (8 == tag) {
            if (response instanceof ShouYeNewsResp) {
                try {
                    ShouYeNewsResp familyResponse = (ShouYeNewsResp) response;
                    if ("0".equals(familyResponse.getSuccess())) {
                        EBLog.i("==", "Success=88888");
                        //数据加载
                        if ("0".equals(familyResponse.getEntities().getRows().get(0).getMsge())) {
                            // The dot is hidden only when the first row's msge is "0"; any other
                            // value shows it.
                            iv_message_dian.setVisibility(View.GONE);
                        } else {
                            iv_message_dian.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initList(final ArrayList<ShouYeTeacherResp.Entitis.Rows> rows) {
        EBLog.i("==", "rows==" + rows.toString());
        // A new adapter is built for each response, and the ListView height is then fixed to fit
        // every row.
        mlistAdapter = new ShouYeAdapter(getActivity(), rows);
        listView.setAdapter(mlistAdapter);
        setListViewHeightBasedOnChildren(mlistAdapter);
        mlistAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //避免重复点击
                if (!Utils.isFastDoubleClick()) {
                    EBLog.i("==", "position==" + position);
                    try {
                        Intent intent = new Intent(getActivity(), TeacherInfoActivity.class);
                        // position indexes the rows list captured here, the same list given to the
                        // adapter.
                        intent.putExtra("gs_id", rows.get(position).getThid());
                        // ifs is "3" when SaveData slot 3 is empty and "1" otherwise.
                        if ("".equals(SaveData.getData(getActivity())[3])) {
                            intent.putExtra("ifs", "3");
                        } else {
                            intent.putExtra("ifs", "1");
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 二级界面ListView高度重新自适应(动态加载数据)
     *
     * @param listAdapter
     */
    public void setListViewHeightBasedOnChildren(ShouYeAdapter listAdapter) {
        int totalHeight = 0;

        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Each row view is built fresh, with no recycled view, and measure(0, 0) is an
            // UNSPECIFIED spec of size 0, giving the row's natural height.
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Total height is the rows plus one divider between each pair: three 100px rows with a 2px
        // divider give 300 + 2 × 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  //listView.getDividerHeight()获取子项间分隔符的高度
        // params.height设置ListView完全显示需要的高度
        listView.setLayoutParams(params);
        listView.invalidate();
    }
}
