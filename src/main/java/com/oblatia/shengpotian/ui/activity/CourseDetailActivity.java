/*
 * Plays one course video. onCreate reads the title, duration, cover and sourceUrl from the
 * launching intent and shows the cover. It then asks BiliUtil to resolve sourceUrl into a playable
 * address. On success the cover is hidden and the VideoView starts; on error the message is shown
 * as a toast. onDestroy stops playback, and the back button finishes the activity.
 */
package com.oblatia.shengpotian.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.util.BiliUtil;
import com.oblatia.shengpotian.util.StatusBarUtil;

/**
 * 课程详情：标题、封面、时长，播放 sourceUrl 解析出的视频
 */
public class CourseDetailActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.imageCover)
    ImageView imageCover;
    @BindView(R.id.txtCourseTitle)
    TextView txtCourseTitle;
    @BindView(R.id.txtDuration)
    TextView txtDuration;

    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // Must come after setContentView, because the binding looks the views up in the window;
        // every @BindView field is null before this call.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        mPosition = getIntent().getIntExtra("mPosition", 0);
        txtCourseTitle.setText(getIntent().getStringExtra("sourceTitle"));
        // A missing sourceDuration extra is displayed as the text null after the label.
        txtDuration.setText("时长：" + getIntent().getStringExtra("sourceDuration"));
        String coverImage = getIntent().getStringExtra("coverImage");
        // isEmpty covers both null and an empty string, and either case falls back to the bundled
        // no_banner image.
        if (TextUtils.isEmpty(coverImage)) {
            Glide.with(this).load(R.drawable.no_banner).into(imageCover);
        } else {
            Glide.with(this).load(coverImage).fitCenter().into(imageCover);
        }
        // sourceId 有时是分类 id（CompleteFragment），播放地址按链接缓存
        String sourceUrl = getIntent().getStringExtra("sourceUrl");
        // The same link is passed as both BiliUtil.getUrl arguments.
        BiliUtil.getUrl(sourceUrl, sourceUrl, new BiliUtil.BiliListener() {
            @Override
            public void success(String res) {
                imageCover.setVisibility(View.GONE);
                videoView.setVideoURI(Uri.parse(res));
                videoView.start();
            }

            @Override
            public void error(String res) {
                Toast.makeText(CourseDetailActivity.this, res, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy so the player is released while the view still exists.
        videoView.stopPlayback();
        super.onDestroy();
    }

    @OnClick({R.id.imageBack})
    @Override
    public void onClick(View v) {
        // The id check makes any other view routed to this method do nothing.
        if (v.getId() == R.id.imageBack) {
            finish();
        }
    }
}
