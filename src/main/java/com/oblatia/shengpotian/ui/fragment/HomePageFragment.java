/*
 * Shows a tabbed pager of music categories loaded from the network, plus a small play bar that
 * plays audio chosen elsewhere in the app. onViewCreated registers with EventBus, shows or hides
 * the membership entry from the pay flag, sends the category request, builds the tab indicator and
 * pager, and then creates the player. Categories arrive later and are pushed into the adapter that
 * is already attached to the pager. An IKunEvent delivered on the main thread plays its URL and
 * shows the play bar; completion, error or a tap on the play image hides the bar again after half
 * a second. The player and the EventBus registration last for one view lifetime.
 */
package com.oblatia.shengpotian.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.minlukj.mediaplaylib.MediaPlayInfoListener;
import com.minlukj.mediaplaylib.MediaPlayerUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.data.InitAdConfig;
import com.oblatia.shengpotian.reqeust.MusicUtils;
import com.oblatia.shengpotian.ui.activity.MembershipCenterActivity;
import com.oblatia.shengpotian.ui.adapter.MusicAdapter;
import com.oblatia.shengpotian.ui.bean.IFlytekMusicHeadBean;
import com.oblatia.shengpotian.ui.bean.IKunEvent;
import com.oblatia.shengpotian.util.StatusBarUtil;
import com.oblatia.shengpotian.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Key under which newInstance stores its argument; nothing in this class reads it back.
     */
    private static final String SECTION_STRING = "fragment_string";
    private IndicatorViewPager indicatorViewPager;
    private View view;
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager viewPager;
    @BindView(R.id.linPlay)
    LinearLayout linPlay;
    @BindView(R.id.imagePlay)
    ImageView imagePlay;
    @BindView(R.id.linVipHome)
    LinearLayout linVipHome;
    /**
     * Created again in initMusic for each view, and used by onEvent, setStop and onDestroyView.
     */
    private MediaPlayerUtils mMediaPlayerUtils;
    private MusicAdapter adapter;
    private static String TAG = "HomePageFragment";
    /**
     * Category columns shown as tabs. The adapter is built with this list while it is still empty,
     * and a response replaces the whole list rather than adding to it.
     */
    private List<IFlytekMusicHeadBean.MusicHeadCols> list = new ArrayList<>();
    /**
     * Returns a new instance of this fragment for the given section
     * string.
     */
    public static HomePageFragment newInstance(String string) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SECTION_STRING, string);
        // The arguments bundle is kept with the fragment and restored by the framework when the
        // fragment is recreated.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onSubViewLoaded(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the returned view is attached by the caller, not here.
        view = inflater.inflate(R.layout.home_page_fragment_itme, container, false);
        // Fills the @BindView fields and wires the @OnClick views through the generated binding;
        // onViewCreated depends on these fields being set. The returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    private volatile static HomePageFragment instance;

    /**
     * Creates one shared instance on first call, using double-checked locking; the field is
     * volatile so other threads see a fully built object. Unlike newInstance, it sets no
     * arguments.
     */
    public static HomePageFragment getInstance() {
        if (null == instance) {
            synchronized (HomePageFragment.class) {
                if (null == instance) {
                    instance = new HomePageFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        StatusBarUtil.setMyBarHeight(topBar, getContext());
        // Read each time the view is created, so the membership entry follows the flag's current
        // value.
        if (InitAdConfig.isOpenPayFlag()){
            linVipHome.setVisibility(View.VISIBLE);
        }else {
            linVipHome.setVisibility(View.GONE);
        }
        // The request is sent before initView creates the adapter. Because the response callback
        // calls adapter.updateData, it must arrive after this method returns.
        initData();
        initView();
        initMusic();

    }

    private void initMusic() {
        mMediaPlayerUtils = new MediaPlayerUtils();
        mMediaPlayerUtils.setScreenOnWhilePlaying(true);
        mMediaPlayerUtils.setMediaPlayInfoListener(new MediaPlayInfoListener() {
            @Override
            public void onError(MediaPlayer mp, int what, int extra) {
                // Error and completion both switch to the suspend icon and hide the bar 500 ms
                // later, so the icon change is seen before the bar disappears.
                Glide.with(getContext()).load(R.mipmap.suspend_ic).into(imagePlay);
                new Handler().postDelayed(() -> {
                    hidePlayBar();
                }, 500);
            }
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Glide.with(getContext()).load(R.mipmap.suspend_ic).into(imagePlay);
                new Handler().postDelayed(() -> {
                    hidePlayBar();
                }, 500);
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }

            @Override
            public void onSeekComplete(MediaPlayer mp) {
            }

            @Override
            public void onSeekBarProgress(int progress) {
            }
        });
    }

    private void hidePlayBar() {
        linPlay.setVisibility(View.GONE);
    }

    private void initView() {
        // Selected tab text uses 0xff3dd5aa at size 15.6 and unselected tabs use gray at size 12;
        // the scroll bar underneath is the same green, 4 thick.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff3dd5aa, Color.GRAY).setSize(15.599999f, 12));
        scrollIndicatorView.setScrollBar(new ColorBar(getContext(), 0xff3dd5aa, 4));
        // Keeps two pages on each side of the current one alive, so they are not recreated while
        // swiping nearby.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        adapter = new MusicAdapter(getChildFragmentManager(), getContext(), list);
        indicatorViewPager.setAdapter(adapter);
    }

    private void initData() {
         setClassification();
    }
    private void setClassification(){
        try {
            MusicUtils.checkData(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d(TAG, "onError: " + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    IFlytekMusicHeadBean bean = new Gson().fromJson(response, IFlytekMusicHeadBean.class);
                    // Null columns leave the tabs as they were. Otherwise every column except
                    // index 0 is copied: columns [A, B, C] give tabs [B, C], and a single column
                    // gives no tabs.
                    if (bean.getData().getCols() != null) {
                        List<IFlytekMusicHeadBean.MusicHeadCols> list = new ArrayList<>();
                        for (int j = 0; j < bean.getData().getCols().size(); j++) {
                            if (j > 0) {
                                list.add(bean.getData().getCols().get(j));
                            }
                        }
                        // The field is reassigned so that it and the adapter refer to the same
                        // list.
                        HomePageFragment.this.list = list;
                        adapter.updateData(list);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both views reach this method through the generated binding, which also filters out rapid
     * repeat clicks.
     */
    @OnClick({R.id.imagePlay, R.id.linVipHome})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imagePlay:
                // The suspend icon is shown at once, and the player stops and the bar hides 500 ms
                // later.
                Glide.with(getContext()).load(R.mipmap.suspend_ic).into(imagePlay);
                new Handler().postDelayed(this::setStop, 500);
                break;
            case R.id.linVipHome:
                Intent intent=new Intent(getContext(), MembershipCenterActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Stops the player only while it is running, but hides the bar in every case.
     */
    private void setStop() {
        if (mMediaPlayerUtils.isRunning()) {
            mMediaPlayerUtils.stop();
        }
        linPlay.setVisibility(View.GONE);

    }

    // Plays the audio of the clicked item
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IKunEvent event) {
        try {
            event.getMessage();
            event.getName();
            String audioUrl = event.getAudioUrl();
            // Looping is turned off so playback ends and onCompletion hides the bar. Any exception
            // from the player calls is caught and printed, leaving the bar as it was.
            mMediaPlayerUtils.setNetPath(audioUrl);
            mMediaPlayerUtils.start();
            mMediaPlayerUtils.setLooping(false);
            linPlay.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.mipmap.play_ic).into(imagePlay);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view registers again and gets a new player, so this one is released.
        mMediaPlayerUtils.stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // onDestroyView normally unregisters already; the check prevents a second unregister when
        // the view was never created or was already torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        // Paired with MobclickAgent.onResume in onResume, so the analytics SDK can tell when this
        // page is in the foreground.
        MobclickAgent.onPause(getContext());

    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume ---");
        super.onResume();
        MobclickAgent.onResume(getContext());
    }
}
