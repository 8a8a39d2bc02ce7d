/*
 * Shows an AI-generated article for the task id passed in the launching Intent, and lets the user
 * copy, share, edit or save it as a Word document. onCreate reads the Intent extras and calls
 * initView. If the job is ready, the initView callback fills the RichEditor and reports one use of
 * funcId; if not, it calls scheduleTimeout, which runs initView again after TIMEOUT_MILLS. Saving
 * goes through setPreservation, which after a delay builds a Records row, stores it and calls
 * export to upload an HTML copy for conversion; the export callback stores the downloaded file
 * path and opens SuccessActivity. The preservation and save flags let the record be built at most
 * once, and setBack asks before leaving while preservation is still true.
 */
package com.oblatia.shengpotian.ui.activity;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.entity.Records;
import com.oblatia.shengpotian.gpt.ChatGPTUtils;
import com.oblatia.shengpotian.gpt.JobDetailBean;
import com.oblatia.shengpotian.lz.FileUtils;
import com.oblatia.shengpotian.lz.HtmlImgUtil;
import com.oblatia.shengpotian.util.DB;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.util.StatusBarUtil;
import com.oblatia.shengpotian.view.RichEditor;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.request.RequestUserFuction;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;
import okhttp3.Response;

public class ArticleDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private static Boolean isExit = false;
    private static final String TAG = "ArticleDetailsActivity";
    /**
     * Delay between two polls of the generation job, so an unfinished job is queried again every
     * 5000 ms.
     */
    private static final long TIMEOUT_MILLS = 5000L;
    private Animation animation;
    private List<VideoInfoBean> articles = new ArrayList<>();
    /**
     * -1 means no existing record; setPreservation then leaves the Records id unset so
     * DB.saveOrUpdate treats it as new.
     */
    private Long articlesId = -1L;
    /**
     * Set once the delayed save has run; a later delayed save only dismisses the dialog and
     * toasts.
     */
    private boolean save = false;
    private PromptDialog promptDialog;
    private String title = "";
    private String videoId = "";
    private String improtContent = "";
    /**
     * True while the article has not been saved; btn_word and the back dialog clear it as soon as
     * they start a save.
     */
    private boolean preservation = true;
    private long UseNum = 0;
    private String taskId;
    private long funcId;
    /**
     * Handler of the most recent poll; stays null until the first scheduleTimeout, which is why
     * onDestroy checks it before cancel.
     */
    private Handler handler;

    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.artifactGeneral)
    TextView artifactGeneral;
    @BindView(R.id.artifactTitle)
    TextView artifactTitle;
    @BindView(R.id.richEditor)
    RichEditor richEditor;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    private String contentHtml;
    private String contentTitle;
    private int type;
    private String meritName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_deta);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(topBar, this);
        // Missing extras fall back to -1 for the ids and 0 for type; funcId -1 is then sent as is
        // by editUseNum.
        articlesId = getIntent().getLongExtra("id", -1);
        animation = AnimationUtils.loadAnimation(ArticleDetailsActivity.this, R.anim.show);
        funcId = getIntent().getLongExtra("funcId", -1);
        type = getIntent().getIntExtra("type", 0);
        meritName = getIntent().getStringExtra("meritName");
        initView();
    }

    /**
     * Each call replaces the handler field, so cancel and onDestroy reach only the latest poll.
     * The posted block first calls initView, which may post a new poll on a fresh Handler, and
     * then clears the old handler's queue.
     */
    private void scheduleTimeout(){
        promptDialog.showLoading("生成中...");
        handler = new Handler();
        handler.postDelayed(() -> {
            initView();
            cancel();
        }, TIMEOUT_MILLS);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The task id is read from the Intent again on every poll, so each retry queries the same job.
     */
    private void initView() {
        try {
            // 调取GPT
            taskId = getIntent().getStringExtra("taskId");
            Log.d(TAG, "taskId: "+taskId);
            ChatGPTUtils.inGiisoJobDetail(taskId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "onError: "+e.getMessage());
                    promptDialog.showError("文章生成异常，请联系客服处理！");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "onResponse response : " + realResponse);
                        // 判断当前GPT是否排队
                        if (ResponseUtils.isSuccess(realResponse)) {
                            JobDetailBean jobDetailBean = new Gson().fromJson(realResponse, JobDetailBean.class);
                            // A code other than "0" ends polling with an error dialog, while a
                            // null data object ends it silently and leaves the loading dialog up.
                            if (jobDetailBean != null && "0".equals(jobDetailBean.getCode())) {
                                if (jobDetailBean.getData() != null) {
                                    promptDialog.dismiss();
                                    // Only the first result is used; an empty result list throws
                                    // here and the outer catch just prints it.
                                    contentHtml = jobDetailBean.getData().getResult().get(0).getContent();
                                    if (!StringUtils.isEmpty(contentHtml)) {
                                        // Plain newlines become HTML breaks so the text keeps its
                                        // lines in the editor, e.g. "a\nb" becomes "a<br/>b".
                                        contentHtml = contentHtml.replaceAll("\n", "<br/>");
                                    }
                                    // The AI notice is added only to the editor display;
                                    // contentHtml keeps the text without it, so copy, share, edit
                                    // and save never include the notice.
                                    richEditor.setHtml(contentHtml+"<br/>  (内容由AI生成)");
                                    contentTitle = jobDetailBean.getData().getResult().get(0).getTitle();
                                    // 当前返回成功后修改调用次数
                                    editUseNum(funcId);
                                }
                            }else {
                                promptDialog.showError("暂无文章资源！");
                            }
                        } else {
                            // 未生成完成，稍后重新查询
                            scheduleTimeout();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 调取文章后修改功能点调用次数
     * */
    private void editUseNum(long funcId) {
        try {
            Long userNum = 1 + UseNum;
            ReqUserFuction reqUserFuction = new ReqUserFuction();
            reqUserFuction.setAppId("spotify");
            reqUserFuction.setToken(ResponseUtils.getUserToken());
            // 修改时调用次数
            reqUserFuction.setUseNum(1);
            reqUserFuction.setFuncId(funcId);
            reqUserFuction.setProductCode("spotify");
            RequestUserFuction.editUseNum(reqUserFuction, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "onError: " + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "onResponse: " + realResponse);
                    ResponseUtils.isSuccess(realResponse);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The same handler serves the OnClickListener interface and the ButterKnife bindings for the
     * five buttons and the back image.
     */
    @Override
    @OnClick({R.id.btn_copy, R.id.btn_shared, R.id.btn_word, R.id.btn_change, R.id.btn_edit, R.id.imageBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies contentHtml, which includes the <br/> tags added after generation, not
                // plain text.
                cmb.setText(contentHtml);
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_shared:
                toShare(contentHtml);
                break;
            case R.id.btn_word:
                // Clearing preservation right after the call blocks a second tap from scheduling
                // another save before the 1500 ms delay ends.
                if (preservation) {
                    setPreservation();
                    preservation = false;
                }
                break;
            case R.id.btn_change:
                if (articles.size() > 0) {
                    richEditor.startAnimation(animation);
                    htmlBuild(articles);
                } else {
                    Toast.makeText(this, "没有更多相关文章了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_edit:
                Intent intent = new Intent(this, PublishActivity.class);
                intent.putExtra("title", "《" + meritName + "》");
                intent.putExtra("content", "<div>"+contentHtml+"</div>");
                intent.putExtra("isFrom", 1);
                intent.putExtra("key", contentTitle);
                intent.putExtra("artifactType", "0");
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.imageBack:
                setBack();
                break;
            default:
                break;
        }
    }

    private void setBack() {
        if (preservation) {
            SelectDialog.show(ArticleDetailsActivity.this, "温馨提示",
                    "当前文章暂未保存！是否保存",
                    "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setPreservation();
                            preservation = false;
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining keeps preservation true, so the article stays marked
                            // unsaved as the screen closes.
                            preservation = true;
                            supportFinishAfterTransition();
                        }
                    }).setCanCancel(true);
        } else {
            supportFinishAfterTransition();
        }
    }

    /**
     * 保存导出
     */
    private void setPreservation() {
        // The catch wraps only the posting of the delayed block; anything thrown inside the block
        // runs later on the main thread outside it.
        try {
            Log.d(TAG, "生成的类型: " + type);
            promptDialog.showLoading("正在保存...");
            new Handler().postDelayed(() -> {
                if (save) {
                    promptDialog.dismiss();
                    Toast.makeText(this, "文章已导出", Toast.LENGTH_SHORT).show();
                } else {
                    save = true;
                    Records records = new Records();
                    // An id passed in the Intent makes this an update of that record rather than a
                    // new one.
                    if (articlesId != -1) {
                        records.setId(articlesId);
                    }
                    records.setContent("<div>"+contentHtml+"</div>");
                    records.setTitle("《" + meritName + "》");
                    records.setModify(new Date());
                    records.setVideoId(videoId);
                    records.setKey(contentTitle);
                    records.setArtifactType("0");
                    records.setType(type);
                    // export runs asynchronously, so the record is written here without a local
                    // path and written again with the path when the download completes.
                    export(contentHtml, records);
                    DB.saveOrUpdate(records);
                    Toast.makeText(this, "文章导出成功", Toast.LENGTH_SHORT).show();
                    promptDialog.dismiss();
                }
            }, 1500);
        } catch (Exception e) {
            Toast.makeText(this, "导出失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void htmlBuild(List<VideoInfoBean> videos) {
        Random random = new Random();
        // Picks a random entry; the size check in onClick keeps the bound above 0, since nextInt
        // throws for 0.
        int j = random.nextInt(videos.size());
        title = videos.get(j).getTitle();
        videoId = videos.get(j).getVideoId();
        String description = videos.get(j).getDescription();
        //截取掉评论中的QQ和文章来源
        if (description.contains("QQ")) {
            description = description.substring(0, description.lastIndexOf("QQ"));
        }
        if (description.contains("来源：")) {
            description = description.substring(0, description.lastIndexOf("来源："));
        }
        if (description.contains("注：")) {
            description = description.substring(0, description.lastIndexOf("注："));
        }
        improtContent = description;
        richEditor.setHtml(contentHtml);
    }

    /**
     * 导出doc
     */
    private void export(String html, Records records) {
        promptDialog.showLoading("");
        // The body is wrapped with HtmlImgUtil's head and tail strings and passed through
        // replaceImg before the title heading is put in front.
        html = HtmlImgUtil.replaceImg(HtmlImgUtil.topString() + html + HtmlImgUtil.botString());
        html = "<h2>" + records.getTitle() + "</h2><br/><br/>" + html;
        // One millisecond timestamp names both files, so 12345.html in the share cache converts to
        // 12345.doc in the same folder.
        String currentTimeMillis = System.currentTimeMillis() + "";
        String shareHtmlPath = FileUtils.createCacheFile("share", currentTimeMillis + ".html", html);
        File htmlFile = new File(shareHtmlPath);
        String folder = FileUtils.createCachePath("share");
        String docName = currentTimeMillis + ".doc";
        try {
            Log.e(TAG, "export");
            // Long connect, read and write timeouts of 180 s allow for slow uploads and conversion
            // of large documents.
            OkHttpUtils.post().
                    url("http://convert.example:8889/release/v1/convert")
                    .addParams("token", ResponseUtils.getUserToken())
                    .addParams("taskname", "html-to-doc")
                    .addFile("file", URLEncoder.encode(htmlFile.getName(), "utf-8"), htmlFile)
                    .build()
                    .connTimeOut(180000L)
                    .readTimeOut(180000L)
                    .writeTimeOut(180000L)
                    .execute(new FileCallBack(folder, docName) {
                        @Override
                        public boolean validateReponse(Response response, int id) {
                            if (response.isSuccessful()) {
                                // Only an exact "application/msword" Content-Type is accepted; any
                                // other value, including one with a charset suffix, sends the call
                                // to onError.
                                return "application/msword".equals(response.header("Content-Type"));
                            }
                            return false;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            promptDialog.dismiss();
                            // The temporary HTML file is removed whether the conversion fails or
                            // succeeds.
                            htmlFile.delete();
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            promptDialog.dismiss();
                            htmlFile.delete();
                            records.setLocalPath(response.getAbsolutePath());
                            DB.saveOrUpdate(records);
                            Toast.makeText(ArticleDetailsActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
                            // After a successful export the user is sent to SuccessActivity and
                            // this screen is finished.
                            toIntent();
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            promptDialog.dismiss();
            Log.e(TAG, "export: " + e);
        }
    }

    private void toIntent() {
        startActivity(new Intent(this, SuccessActivity.class));
        finish();
    }

    private void toShare(String content) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes any pending poll so initView is not run after the activity is gone.
            cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to setBack instead of the default handling; every key returns false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setBack();
        }
        return false;
    }
}
