/*
 * Lets the user write or edit a titled rich-text document in a RichEditor, keeps a draft on every
 * edit, and on publish uploads the embedded images, stores the result as a Records row and
 * converts it to a .doc through a remote service. The isFrom extra picks new (0) or edit (1) mode;
 * edit mode preloads title, content and artifactType from the intent. Publishing flows from
 * onClick through the login check and checkLimit into toPublish(), which runs saveAndUpdate on a
 * background thread, then toPublish(title, content) on the UI thread, and finally export. Login
 * goes through a dialog offering phone account, QQ or WeChat, and the token is kept through
 * ResponseUtils. Fields such as isChange, fontFlag, selectTextSize and selectTextColor hold editor
 * state shared by the listeners and the click handlers.
 */
package com.oblatia.shengpotian.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.data.InitAdConfig;
import com.oblatia.shengpotian.entity.Records;
import com.oblatia.shengpotian.lz.HtmlImgUtil;
import com.oblatia.shengpotian.system.GlideEngine;
import com.oblatia.shengpotian.ui.adapter.FontColorAdapter;
import com.oblatia.shengpotian.ui.bean.FontColorBean;
import com.oblatia.shengpotian.util.DB;
import com.oblatia.shengpotian.util.FontUtils;
import com.oblatia.shengpotian.util.KeyBoardUtils;
import com.oblatia.shengpotian.util.ResponseUtils;
import com.oblatia.shengpotian.util.RichUtils;
import com.oblatia.shengpotian.util.TxtUtil;
import com.oblatia.shengpotian.util.UploadHelper;
import com.oblatia.shengpotian.util.Utils;
import com.oblatia.shengpotian.view.HttpUrlEvent;
import com.oblatia.shengpotian.view.RichEditor;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqCheckQrcodeLimit;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUploadLogBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespUploadBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.LoginDialogUtil;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.request.RequestUpload;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.util.EmptyUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PublishActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * 0 for a new document and 1 for editing an existing one. It is read from the isFrom extra in
     * onCreate, and toPublish uses it to choose between creating a fresh row and updating the row
     * named by the id extra.
     */
    private int isFrom;
    /**
     * Same object as this, kept so anonymous listeners and the UMShareAPI calls can reach the
     * Activity without qualifying PublishActivity.this.
     */
    private Activity activity;

    private final String TAG = PublishActivity.class.getSimpleName();

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.rich_Editor)
    RichEditor richEditor;
    @BindView(R.id.sub_button_item)
    LinearLayout sub_button_item;
    /**
     * Horizontal list of color swatches, looked up by findViewById in initView rather than bound
     * by ButterKnife.
     */
    private RecyclerView font_color_rec;
    @BindView(R.id.txt_publish)
    TextView txtPublish;

    //loading对话框
    @BindView(R.id.loading_item)
    RelativeLayout loading_item;

    @BindView(R.id.edit_title)
    TextView edit_title;

    // 权限
    private RxPermissions rxPermissions;

    private String tempHtmlContent = "";

    @BindView(R.id.topBar)
    View topBar;

    /**
     * Font size last picked on text_size_bar. The seek bar listener applies it at once, and
     * color_button_confirm applies it again when the panel closes.
     */
    private int selectTextSize = 16;//默认是16

    //一些图标按钮点击事件
    @BindView(R.id.button_bold)
    ImageView buttonBold;
    @BindView(R.id.button_italic)
    ImageView buttonItalic;
    @BindView(R.id.button_font_size)
    ImageView buttonFontSize;
    @BindView(R.id.button_underline)
    ImageView buttonUnderline;
    @BindView(R.id.button_justify_left)
    ImageView buttonJustifyLeft;
    @BindView(R.id.button_justify_center)
    ImageView buttonJustifyCenter;
    @BindView(R.id.button_justify_right)
    ImageView buttonJustifyRight;
    @BindView(R.id.button_list_ol)
    ImageView buttonListOl;
    @BindView(R.id.button_list_ul)
    ImageView buttonListUl;

    /**
     * True only when both the trimmed title and the rendered editor text are non-empty. The editor
     * listener and the title watcher each recompute it on every change.
     */
    private boolean flag = false;
    /**
     * 0 while the size and color panel (sub_button_item) is hidden, 1 while it is shown.
     * button_font_size toggles it, and color_button_confirm resets it to 0.
     */
    private int fontFlag = 0;
    /**
     * Set once the user changes the body or the title after setup. comfiredExit reads it to decide
     * whether to offer saving before leaving.
     */
    private boolean isChange = false;

    /**
     * Seek bar whose left value becomes selectTextSize.
     */
    private RangeSeekBar text_size_bar;

    @BindView(R.id.button_image)
    ImageView button_image;

    private FontColorAdapter adapter;

    private List<FontColorBean> mList = new ArrayList<>();

    /**
     * Resolved ARGB color of the last tapped swatch, not a resource id. It stays 0 until a swatch
     * is tapped.
     */
    private int selectTextColor = 0;

    /**
     * Assigned from the intent only in edit mode, so it is null for a new document. The value "0"
     * makes checkLimit skip the server quota check.
     */
    private String artifactType;

    /**
     * src of the image that imageHandler swaps out when it runs with code 11; it is cleared after
     * the replacement.
     */
    private String currentUrl = "";

    /**
     * Counts title changes so that only the first afterTextChanged call after the watcher is
     * registered is ignored. It is never reset, so every later change counts.
     */
    private int num = 1;

    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Views must be bound before initEditor and initView use any of them.
        ButterKnife.bind(this);
        isFrom = getIntent().getIntExtra("isFrom", 0);
        activity = PublishActivity.this;
        // The listeners are installed before the edit-mode branch, so the setText on editName
        // below reaches the title watcher, whose first call the num counter swallows.
        initEditor();
        //0新建，1编辑
        if (isFrom == 1) {
            String title = getIntent().getStringExtra("title");
            String content = getIntent().getStringExtra("content");
            artifactType = getIntent().getStringExtra("artifactType");
            edit_title.setText("编辑");
            editName.setText(title);
            if (!StringUtils.isEmpty(content)) {
                // Plain newlines would collapse when rendered as HTML, so they become <br/> tags;
                // for example "a\nb" is loaded as "a<br/>b".
                content = content.replaceAll("\n", "<br/>");
            }
            richEditor.setHtml(content);
        }
        // Shared by export, saveLog, checkLimit and the login flow for their loading, success and
        // error prompts.
        promptDialog = new PromptDialog(this);
        rxPermissions = new RxPermissions(PublishActivity.this);
        initView();
    }

    /**
     * Restores an optional draft, then wires the color swatch list and the font size seek bar.
     * Both controls write straight into the editor as soon as they change.
     */
    private void initView() {
        //取出草稿
        boolean temp = getIntent().getBooleanExtra("temp", false);
        if (temp) {
            // The draft body is the HTML that changeSaveData last wrote to temp_data.txt under the
            // app root directory. Its title arrives separately as the temp_title extra, and a
            // missing title becomes an empty field.
            String content = TxtUtil.getFileContent(new File(Utils.getRootDirPath(this) + "temp_data.txt"));
            String tempTitle = getIntent().getStringExtra("temp_title");
            richEditor.setHtml(content);
            editName.setText(StringUtils.isEmpty(tempTitle) ? "" : tempTitle);
        }

        // The size and color panel starts hidden, which matches fontFlag starting at 0.
        sub_button_item.setVisibility(View.GONE);
        //字体颜色
        mList = FontUtils.getFontColorList();
        font_color_rec = findViewById(R.id.font_color_rec);
        StaggeredGridLayoutManager staggeredGridLayoutManager;
        // One row laid out horizontally, so the swatches scroll sideways.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        adapter = new FontColorAdapter(this, mList);
        font_color_rec.setLayoutManager(staggeredGridLayoutManager);
        font_color_rec.setAdapter(adapter);
        font_color_rec.setFocusable(false);
        font_color_rec.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(position -> {
            try {
                // Ignores positions outside the list. getFontColor holds a color resource id,
                // which ContextCompat turns into the ARGB value the editor needs; any exception is
                // only printed.
                if (position >= 0 && position < mList.size()) {
                    selectTextColor = ContextCompat.getColor(activity, mList.get(position).getFontColor());
                    richEditor.setTextColor(selectTextColor);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });

        //字体大小
        text_size_bar = findViewById(R.id.text_size_bar);
        text_size_bar.setIndicatorTextDecimalFormat("0");
        // Initial thumb position of the size bar.
        text_size_bar.setProgress(4);
        text_size_bar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
                // BigDecimal.intValue drops the fraction, so a thumb value of 17.8 gives font size
                // 17 and 4.0 gives 4.
                selectTextSize = new BigDecimal(leftValue).intValue();
                richEditor.setFontSize(selectTextSize);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
            }
        });
    }

    /**
     * Sets the editor's default font, colors, padding and placeholder. It then installs three
     * listeners: one saves the draft and publish state on body changes, one does the same for the
     * title, and one mirrors formatting state onto the toolbar icons.
     */
    private void initEditor() {
        richEditor.setEditorFontSize(16);
        richEditor.setEditorFontColor(getResources().getColor(R.color.color_b1b1b1));
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setPlaceholder("请开始你的创作！~");

        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Every body change rewrites the draft file, and the first one may also create the
                // draft row, before the change is recorded in isChange.
                changeSaveData();
                isChange = true;
                //标题和内容都不为空时才可发布
                if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                    flag = false;
                } else {
                    if (TextUtils.isEmpty(text)) {
                        flag = false;
                    } else {
                        // Html.fromHtml strips the markup, so a body made only of empty tags such
                        // as <b></b> still counts as empty and keeps flag false.
                        if (TextUtils.isEmpty(Html.fromHtml(text))) {
                            flag = false;
                        } else {
                            flag = true;
                        }
                    }
                }
            }
        });


        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the very first call returns early here; each later call marks the document
                // changed and copies the new title onto the draft row.
                if (num == 1) {
                    num++;
                    return;
                }
                isChange = true;
                //修改草稿
                changeTitle(s.toString());
                //标题和内容都不为空时才可发布
                String text = richEditor.getHtml();
                if (TextUtils.isEmpty(text)) {
                    flag = false;
                } else {
                    if (TextUtils.isEmpty(Html.fromHtml(text))) {
                        flag = false;
                    } else {
                        flag = true;
                        if (TextUtils.isEmpty(s.toString())) {
                            flag = false;
                        } else {
                            flag = true;
                        }
                    }
                }

            }
        });

        richEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                // Compares enum names as strings such as BOLD, ITALIC, ORDEREDLIST or
                // JUSTIFYCENTER, so each icon shows its highlighted image only while that style is
                // active at the cursor.
                ArrayList typeName = new ArrayList();
                for (int i = 0; i < types.size(); i++) {
                    typeName.add(types.get(i).name());
                }
                if (typeName.contains("BOLD")) {
                    buttonBold.setImageResource(R.mipmap.bold_s);
                } else {
                    buttonBold.setImageResource(R.mipmap.bold);
                }
                if (typeName.contains("UNDERLINE")) {
                    buttonUnderline.setImageResource(R.mipmap.underline_s);
                } else {
                    buttonUnderline.setImageResource(R.mipmap.underline);
                }
                // Ordered and unordered lists exclude each other, so an active one also resets the
                // other's icon to its plain image.
                if (typeName.contains("ORDEREDLIST")) {
                    buttonListUl.setImageResource(R.mipmap.list_ul);
                    buttonListOl.setImageResource(R.mipmap.list_ol_);
                } else {
                    buttonListOl.setImageResource(R.mipmap.list_ol);
                }
                if (typeName.contains("UNORDEREDLIST")) {
                    buttonListOl.setImageResource(R.mipmap.list_ol);
                    buttonListUl.setImageResource(R.mipmap.list_ul_);
                } else {
                    buttonListUl.setImageResource(R.mipmap.list_ul);
                }
                if (typeName.contains("ITALIC")) {
                    buttonItalic.setImageResource(R.mipmap.italic_);
                } else {
                    buttonItalic.setImageResource(R.mipmap.italic);
                }
                // Each alignment block highlights its own icon and resets the other two. When its
                // type is absent it only restores its own plain icon, so at most one alignment
                // icon appears highlighted after the last block runs.
                if (typeName.contains("JUSTIFYLEFT")) {
                    buttonJustifyRight.setImageResource(R.mipmap.justify_right);
                    buttonJustifyCenter.setImageResource(R.mipmap.justify_center);
                    buttonJustifyLeft.setImageResource(R.mipmap.justify_left_);
                } else {
                    buttonJustifyLeft.setImageResource(R.mipmap.justify_left);
                }
                if (typeName.contains("JUSTIFYLEFT")) {
                    buttonJustifyLeft.setImageResource(R.mipmap.justify_left_);
                    buttonJustifyCenter.setImageResource(R.mipmap.justify_center);
                    buttonJustifyRight.setImageResource(R.mipmap.justify_right);
                } else {
                    buttonJustifyLeft.setImageResource(R.mipmap.justify_left);
                }
                if (typeName.contains("JUSTIFYCENTER")) {
                    buttonJustifyLeft.setImageResource(R.mipmap.justify_left);
                    buttonJustifyCenter.setImageResource(R.mipmap.justify_center_);
                    buttonJustifyRight.setImageResource(R.mipmap.justify_right);
                } else {
                    buttonJustifyCenter.setImageResource(R.mipmap.justify_center);
                }
                if (typeName.contains("JUSTIFYRIGHT")) {
                    buttonJustifyLeft.setImageResource(R.mipmap.justify_left);
                    buttonJustifyCenter.setImageResource(R.mipmap.justify_center);
                    buttonJustifyRight.setImageResource(R.mipmap.justify_right_);
                } else {
                    buttonJustifyRight.setImageResource(R.mipmap.justify_right);
                }
            }
        });
    }

    /**
     * Single dispatcher for the top bar and the formatting toolbar; every id in this list is
     * routed here by ButterKnife.
     */
    @OnClick({R.id.iv_back, R.id.button_rich_do, R.id.button_rich_undo, R.id.button_italic, R.id.button_bold,
            R.id.button_font_size, R.id.color_button_confirm,
            R.id.button_justify_left, R.id.button_justify_right, R.id.button_justify_center,
            R.id.button_underline, R.id.button_image, R.id.button_list_ol, R.id.button_list_ul, R.id.txt_publish})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                comfiredExit();
                break;
            case R.id.txt_publish:
                // Publishing needs a login. Without one the dialog offers authLogin; with one,
                // checkLimit decides whether publishing may proceed.
                if (!ResponseUtils.isLogin()) {
                    SelectDialog.show(PublishActivity.this, "温馨提示",
                            "请先登陆后使用", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    authLogin();
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setCanCancel(true);
                } else {
                    //检验次数
                    checkLimit();
                }
                break;
            case R.id.color_button_confirm:
                // Focuses the editor, closes the panel, restores the plain size icon, then applies
                // the chosen size and color so they affect the text typed next.
                againEdit();
                sub_button_item.setVisibility(View.GONE);
                buttonFontSize.setImageResource(R.mipmap.font_size);
                richEditor.setFontSize(selectTextSize);
                richEditor.setTextColor(selectTextColor);
                fontFlag = 0;
                break;
            // Bold, italic and underline first focus the editor and open the keyboard, so the
            // toggle acts where the user is typing.
            case R.id.button_bold:
                //设置聚焦
                againEdit();
                richEditor.setBold();
                break;
            case R.id.button_font_size:
                againEdit();
                // Toggles the panel: from 0 it shows the panel with the highlighted icon and sets
                // 1, and from 1 it hides the panel and sets 0.
                if (fontFlag == 0) {
                    buttonFontSize.setImageResource(R.mipmap.font_size_);
                    sub_button_item.setVisibility(View.VISIBLE);
                    fontFlag = 1;
                } else {
                    buttonFontSize.setImageResource(R.mipmap.font_size);
                    fontFlag = 0;
                    sub_button_item.setVisibility(View.GONE);
                }
                break;
            case R.id.button_italic:
                //设置聚焦
                againEdit();
                richEditor.setItalic();
                break;
            case R.id.button_underline:
                //设置聚焦
                againEdit();
                richEditor.setUnderline();
                break;
            // Alignment, undo, redo and the list buttons act directly on the editor without
            // refocusing it first.
            case R.id.button_justify_left:
                richEditor.setAlignLeft();
                break;
            case R.id.button_justify_right:
                richEditor.setAlignRight();
                break;
            case R.id.button_justify_center:
                richEditor.setAlignCenter();
                break;
            case R.id.button_rich_do:
                richEditor.redo();//前进
                break;
            case R.id.button_rich_undo:
                richEditor.undo();//后退
                break;
            case R.id.button_list_ol:
                richEditor.setNumbers();//排序 1.2.3
                break;
            case R.id.button_list_ul:
                richEditor.setBullets();//无排序 原点
                break;
            case R.id.button_image:
                insertImage();
                break;
            default:
                break;
        }
    }

    /**
     * Captures the title on the UI thread, then runs saveAndUpdate on a new thread because it
     * uploads images and waits for each one. The rewritten HTML is handed back to toPublish(title,
     * content) on the UI thread.
     */
    private void toPublish() {
        final String title = editName.getText().toString();
        //1.保存文档（上传图片在子线程）
        new Thread(() -> {
            final String content = saveAndUpdate();
            runOnUiThread(() -> toPublish(title, content));
        }).start();
    }

    /**
     * Validates the title and body, stores the document and starts export. An empty content string
     * comes either from an empty editor or from saveAndUpdate after a failed upload, and both show
     * the save-failed toast.
     */
    private void toPublish(final String title, final String content) {
        Log.d(TAG, "toPublish: " + content);
        if (StringUtils.isEmpty(content)) {
            Toast.makeText(PublishActivity.this, "保存失败，请重试...", Toast.LENGTH_LONG).show();
            return;
        }

        if (StringUtils.isEmpty(title)) {
            Toast.makeText(PublishActivity.this, "标题不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // Checks the live editor HTML, not the rewritten content passed in, so this also fails if
        // the body was cleared while the upload ran.
        if (StringUtils.isEmpty(richEditor.getHtml())) {
            Toast.makeText(PublishActivity.this, "内容不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // New document: saves a fresh row with an empty videoId and key, using the artifactType
        // field.
        if (isFrom == 0) {
            final Records records = new Records();
            //2.保存数据库
            records.setContent("<div>" + content + "</div>");
            records.setTitle(title);
            records.setModify(new Date());
            records.setVideoId("");
            records.setKey("");
            records.setArtifactType(artifactType);
            DB.saveOrUpdate(records);
            Toast.makeText(PublishActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

            // This method already runs on the UI thread, so runOnUiThread calls export immediately
            // rather than queuing it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    export(content, records);
                }
            });
        } else {
            final Records records = new Records();
            //2.保存数据库
            records.setContent("<div>" + content + "</div>");
            records.setTitle(title);
            records.setModify(new Date());
            records.setVideoId("");
            records.setKey("");
            // -1 is the no-id sentinel; in that case no id is set on the record.
            long id = getIntent().getLongExtra("id", -1);
            if (id != -1) {
                records.setId(id);
            }
            // type and artifactType are copied from the stored row when it is found. Otherwise
            // type comes from the type extra, defaulting to 0, and artifactType stays unset.
            Records old = DB.findById(id);
            if (old != null) {
                records.setType(old.getType());
                records.setArtifactType(old.getArtifactType());
            } else {
                records.setType(getIntent().getIntExtra("type", 0));
            }
            DB.saveOrUpdate(records);

            // Opens SuccessActivity and asks this screen to finish before export starts. export
            // still runs on this instance and saves the .doc path when it completes.
            toIntent();
            Toast.makeText(activity, "保存成功!", Toast.LENGTH_SHORT).show();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    export(content, records);
                }
            });
        }
    }

    /**
     * 插入本地图片
     */
    public void insertImage() {
        Log.d(TAG, "内容=" + richEditor.getHtml());
        if (!TextUtils.isEmpty(richEditor.getHtml())) {
            // 设置图片有数量上限
            ArrayList<String> imageUrls = RichUtils.returnImageUrlsFromHtml(richEditor.getHtml());
            if (imageUrls != null) {
                if (imageUrls.size() >= 9) {
                    Toast.makeText(PublishActivity.this, "最多添加9张照片~", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        againEdit();
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            // Both permissions are checked again one by one. Only when both are
                            // granted does imageHandler open the gallery in insert mode (104).
                            if (ActivityCompat.checkSelfPermission(PublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(PublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                imageHandler(PictureMimeType.ofImage(), 104);
                            }
                        } else {
                            Toast.makeText(PublishActivity.this, "相册需要此权限~", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 跳转
     */
    private void toIntent() {
        Intent intent = new Intent(this, SuccessActivity.class);
        intent.putExtra("new", "y");
        startActivity(intent);
        supportFinishAfterTransition();
    }

    /**
     * 选择图片并插入或替换
     *
     * @param type 选择类型
     * @param code 104：插入，11：修改
     */
    private void imageHandler(int type, int code) {
        try {
            PictureSelector.create(PublishActivity.this)
                    .openGallery(type)
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .closeAndroidQChangeWH(true)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .closeAndroidQChangeWH(true)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isEnablePreviewAudio(true)
                    .isEnableCrop(false)
                    .isZoomAnim(true)
                    .maxSelectNum(1)
                    .imageSpanCount(3)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Only the first result is used, since maxSelectNum is 1.
                            if (result != null && result.size() > 0) {
                                final String path = result.get(0).getPath();
                                String realPath = result.get(0).getRealPath();
                                String compressPath = result.get(0).getCompressPath();
                                String androidQToPath = result.get(0).getAndroidQToPath();

                                String suffix = FileUtils.getFileExtension(realPath);
                                // Only picks of the image type change the document; other media
                                // types fall through with no effect.
                                if (PictureMimeType.ofImage() == type) {
                                    if (code != 104 && !EmptyUtils.isEmpty(currentUrl)) {
                                        if (code == 11) {
                                            //修改图片
                                            String insertImage = richEditor.getInsertImage(path, "dachshund");
                                            // The old tag is matched by this exact markup, with
                                            // the same alt text and width="100%". If the HTML
                                            // holds it in any other form, replace finds nothing
                                            // and the editor is set back to unchanged HTML.
                                            String url = "<img src=\"" + currentUrl + "\" alt=\"dachshund\" width=\"100%\">";
                                            String newHtml = richEditor.getHtml().replace(url, insertImage);
                                            richEditor.setHtml(newHtml);
                                            currentUrl = "";
                                            KeyBoardUtils.openKeybord(editName, PublishActivity.this);
                                            // Scrolls to the bottom 200 ms after the keyboard
                                            // request, and skips the scroll if the editor view is
                                            // gone by then.
                                            richEditor.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // 滚动到编辑器底部
                                                    if (richEditor != null) {
                                                        richEditor.scrollToBottom();
                                                    }
                                                }
                                            }, 200);
                                        }
                                    } else {
                                        // 设置聚焦
                                        againEdit();
                                        // Inserts the picker's path, which may be a file path or a
                                        // content URI; saveAndUpdate later uploads it and swaps in
                                        // the remote URL.
                                        richEditor.insertImage(path, "dachshund");
                                        // 弹出键盘
                                        KeyBoardUtils.openKeybord(editName, PublishActivity.this);
                                        richEditor.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 滚动到编辑器底部
                                                if (richEditor != null) {
                                                    richEditor.scrollToBottom();
                                                }
                                            }
                                        }, 200);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the background thread started by toPublish(). It uploads every src found in the HTML
     * and returns the HTML with each uploaded src replaced by its remote URL, or "" if any step
     * throws.
     */
    private String saveAndUpdate() {
        String finalContent = richEditor.getHtml();
        Log.d(TAG, "toPublish 1 : " + finalContent);

        try {
            //获取所有src, Java 提取文章中所有src标签
            List<String> imgSrcList = RichUtils.getHtmlSrcOrHrefList(finalContent);
            if (imgSrcList != null && imgSrcList.size() > 0) {
                // Progress text: with 2 images the loading view first shows a total of 2, then 1/2
                // and 2/2 as each file is handled.
                showLoading(String.format("共有%s文件要处理...", imgSrcList.size()));
                int j = 1;
                int size = imgSrcList.size();
                for (String src : imgSrcList) {
                    // file only supplies the name and extension for saveLog; the upload itself
                    // uses filePath.
                    File file = new File(src);
                    // content uri 转本地路径
                    String filePath = getRealPathFromUri(this, src);
                    if (!EmptyUtils.isNotEmpty(filePath)) {
                        filePath = src;
                    }
                    // Synchronous upload: the URL it returns is used right away. An empty result
                    // leaves the src in the HTML unchanged and logs nothing.
                    String url = UploadHelper.uploadFile(filePath);
                    showLoading(String.format("文件已处理%s/%s", j, size));
                    if (EmptyUtils.isNotEmpty(url)) {
                        // String.replace swaps every occurrence of src, so an image used twice is
                        // rewritten in both places.
                        finalContent = finalContent.replace(src, url);
                        // The suffix gets a leading dot, e.g. ".png" for a.png; with no extension
                        // saveLog is given ".jpg" instead.
                        suffix = FileUtils.getFileExtension(file.getAbsolutePath());
                        if (EmptyUtils.isNotEmpty(suffix)) {
                            suffix = "." + suffix;
                        }
                        saveLog(url, file.getName(), StringUtils.isEmpty(suffix) ? ".jpg" : suffix);
                        Log.e(TAG, "saveAndUpdate: " + finalContent);
                    }
                    j++;
                }
                closeLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception discards all progress. Returning "" makes toPublish show the
            // save-failed toast, while a dialog on the UI thread reports the error.
            finalContent = "";
            closeLoading();
            runOnUiThread(() -> SelectDialog.show(PublishActivity.this, "温馨提示",
                    "处理异常请稍后重试！", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setCanCancel(true));
        }
        return finalContent;
    }

    /**
     * 显示Loading
     *
     * @param msg 展示内容
     */
    private void showLoading(String msg) {
        Log.d(TAG, "showLoading = " + msg);
        runOnUiThread(() -> loading_item.setVisibility(View.VISIBLE));
        Message m = new Message();
        m.what = 0;
        Bundle mData = new Bundle();
        mData.putString("msg", msg);
        m.setData(mData);
    }

    /**
     * Uri转path
     *
     * @param context context
     * @param uriPath uriPath
     */
    @SuppressWarnings("all")
    public static String getRealPathFromUri(Context context, String uriPath) {
        Cursor cursor = null;
        try {
            if (uriPath.startsWith("/")) {
                // 已是本地路径
                return uriPath;
            }
            Uri uri = Uri.parse(uriPath);
            if (uri == null) return "";
            String[] projection = {MediaStore.MediaColumns.DATA};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // A null cursor or an empty result yields "", and saveAndUpdate then falls back to the
            // original string.
            if (cursor == null || !cursor.moveToFirst()) return "";
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 关闭Loading
     */
    private void closeLoading() {
        // Posted to the UI thread like showLoading, since it is called both from the upload thread
        // and from network callbacks.
        runOnUiThread(() -> loading_item.setVisibility(View.GONE));
    }


    /**
     * Focuses the editor and asks for the soft keyboard, passing editName as the view
     * KeyBoardUtils works with.
     */
    private void againEdit() {
        richEditor.focusEditor();

        KeyBoardUtils.openKeybord(editName, PublishActivity.this);
    }

    /**
     * Created in onCreate and shared by the network callbacks and login handlers.
     */
    private PromptDialog promptDialog;

    /**
     * Builds a standalone HTML file from the title and body and posts it to a conversion service.
     * When a Word file comes back, its path is stored on the record and saved.
     */
    private void export(String content, final Records records) {
        promptDialog.showLoading("");
        // The body is wrapped in HtmlImgUtil's head and tail strings and its images rewritten
        // before the title heading is put in front.
        content = HtmlImgUtil.replaceImg(HtmlImgUtil.topString() + content + HtmlImgUtil.botString());
        content = "<h2>" + records.getTitle() + "</h2><br/><br/>" + content;
        // One millisecond timestamp names both files, for example N.html for the upload and N.doc
        // for the result, both in the share cache folder.
        final String fileName = System.currentTimeMillis() + "";
        final String htmlPath = com.oblatia.shengpotian.lz.FileUtils.createCacheFile("share", fileName + ".html", content);
        final File htmlFile = new File(htmlPath);
        String folder = com.oblatia.shengpotian.lz.FileUtils.createCachePath("share");
        final String docName = fileName + ".doc";
        try {
            // Sends the user token, the task name html-to-doc and the HTML file as a multipart
            // POST, with connect, read and write timeouts of 180 000 ms each.
            OkHttpUtils.post()
                    .url("http://api.example:8889/release/v1/convert")
                    .addParams("token", ResponseUtils.getUserToken())
                    .addParams("taskname", "html-to-doc")
                    .addFile("file", URLEncoder.encode(htmlFile.getName(), "utf-8"), htmlFile)
                    .build()
                    .connTimeOut(180 * 1000)
                    .readTimeOut(180 * 1000)
                    .writeTimeOut(180 * 1000)
                    .execute(new FileCallBack(folder, docName) {
                        @Override
                        public boolean validateReponse(Response response, int id) {
                            // A response is accepted only if it is successful and its Content-Type
                            // is exactly application/msword; otherwise it is rejected and not kept
                            // as docName.
                            if (response.isSuccessful()) {
                                return "application/msword".equals(response.header("Content-Type"));
                            }
                            return false;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            promptDialog.dismiss();
                            // The temporary HTML file is deleted whether conversion fails or
                            // succeeds.
                            htmlFile.delete();
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            promptDialog.dismiss();
                            htmlFile.delete();
                            records.setLocalPath(response.getAbsolutePath());
                            // On success the record gets its local .doc path and is saved again,
                            // and HttpUrlEvent("2") is posted on the EventBus so subscribers can
                            // refresh.
                            if (!StringUtils.isEmpty(response.getAbsolutePath())) {
                                //刷新
                                EventBus.getDefault().post(new HttpUrlEvent("2"));
                                Log.d(TAG, "response: " + response.getAbsolutePath());
                                DB.saveOrUpdate(records);
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            promptDialog.dismiss();
            Log.e(TAG, "export: " + e);
        }
    }

    /**
     * 保存草稿到文件和数据库
     */
    private void changeSaveData() {
        String content = richEditor.getHtml();
        // An empty body leaves both the file and the row as they are.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        TxtUtil.writeTxtToFile(content, Utils.getRootDirPath(this), "temp_data.txt");
        String title = editName.getText().toString();
        // Once a draft row exists the method returns here, so the row's content stays what it was
        // at creation; only changeTitle updates it afterwards.
        Records temp = DB.findOne("temp");
        if (temp != null) {
            return;
        }
        //保存数据库
        final Records records = new Records();
        records.setContent("<div>" + content + "</div>");
        records.setTitle(title);
        records.setModify(new Date());
        records.setVideoId("temp");
        records.setKey("");
        records.setArtifactType(artifactType);
        DB.saveOrUpdate(records);
    }

    /**
     * Copies title edits onto the draft row if one exists; no row is created here.
     */
    private void changeTitle(String title) {
        Records temp = DB.findOne("temp");
        if (temp != null) {
            temp.setTitle(title);
            DB.saveOrUpdate(temp);
        }
    }

    /**
     * Passes every result to UMShareAPI, which needs it for the QQ and WeChat authorisation
     * callbacks, and then handles the account login result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //token 回调
        if (requestCode == 2457) {
            // 2457 is the request code used by loginFromAccount. The token comes back under the
            // resultKey extra and is stored only when it is non-empty.
            if (data == null) {
                return;
            }
            try {
                String resultKey = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(resultKey)) {
                    //保存用户token
                    ResponseUtils.setUserToken(resultKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Scratch extension for the file being logged, written by saveAndUpdate on the upload thread
     * before each saveLog call.
     */
    private String suffix;

    /**
     * Reports one uploaded file (URL, name and extension) to the server with the user token. Its
     * callbacks dismiss the prompts and hide the loading view; the parsed reply does not change
     * the document.
     */
    private void saveLog(String url, String fileName, String suffix) {
        try {
            ReqUploadLogBean reqUploadLogBean = new ReqUploadLogBean();
            reqUploadLogBean.setUrl(url);
            reqUploadLogBean.setRequestNo("");//不用传
            reqUploadLogBean.setSuffix(suffix);//后缀
            reqUploadLogBean.setFileName(fileName);
            reqUploadLogBean.setToken(ResponseUtils.getUserToken());
            reqUploadLogBean.setAppId("YOUR_APP_ID");
            RequestUpload.saveLog(reqUploadLogBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "resp : " + e.getMessage());
                    promptDialog.dismiss();
                    closeLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    // getRealResponse unwraps the raw body before the success check and the JSON
                    // parsing.
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(resp)) {
                        closeLoading();
                        Log.e(TAG, "resp : " + resp);
                        RespCommon respCommon = new Gson().fromJson(resp, RespCommon.class);
                        if ("0".equals(respCommon.getCode())) {
                            final RespUploadBean respUploadBean = new Gson().fromJson(resp, RespUploadBean.class);
                            final String url = respUploadBean.getData().getUrl();
                            String requestNo = respUploadBean.getData().getRequestNo();
                            EmptyUtils.isNotEmpty(requestNo);
                        } else {
                            final String message = respCommon.getMsg();
                            String msg = EmptyUtils.isEmpty(message) ? "上传异常，请稍后重试" : message;
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building or sending the request is shown as a generic error prompt.
            Log.e(TAG, "saveLog: " + e);
            promptDialog.showError("处理异常");
        }
    }

    /**
     * 校验次数
     */
    private void checkLimit() {
        try {
            if (!TextUtils.isEmpty(artifactType) && "0".equals(artifactType)) {
                //只需要调用保存文档就OK
                toPublish();
            } else {
                //VIP解锁
                ReqCheckQrcodeLimit reqCheckQrcodeLimit = new ReqCheckQrcodeLimit();
                reqCheckQrcodeLimit.setAppId("YOUR_APP_ID");
                reqCheckQrcodeLimit.setToken(ResponseUtils.getUserToken());
                RequestUpload.checkLimit(reqCheckQrcodeLimit, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        closeLoading();
                        SelectDialog.show(PublishActivity.this, "温馨提示",
                                "处理异常请稍后重试！", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }, "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setCanCancel(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        RespCommon respCommon = new Gson().fromJson(resp, RespCommon.class);
                        // Code "0" means uses remain and publishing starts. "9999" means none
                        // remain, and any other code shows the server message or a default text.
                        if ("0".equals(respCommon.getCode())) {
                            toPublish();
                        } else if ("9999".equals(respCommon.getCode())) {
                            // With payment enabled the user may open MembershipCenterActivity, or
                            // decline, which closes this screen. Without payment only an error
                            // prompt is shown.
                            if (InitAdConfig.isOpenPayFlag()) {
                                closeLoading();
                                SelectDialog.show(PublishActivity.this, "温馨提示",
                                        "使用次数不足,成为会员解锁此功能！", "立即充值", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(PublishActivity.this, MembershipCenterActivity.class);
                                                startActivity(intent);
                                            }
                                        }, "不用了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                supportFinishAfterTransition();
                                            }
                                        }).setCanCancel(true);
                            } else {
                                closeLoading();
                                promptDialog.showError("使用次数不足");
                            }
                        } else {
                            //异常
                            closeLoading();
                            String message = respCommon.getMsg();
                            // An empty server message falls back to a generic upload-error text.
                            String msg = EmptyUtils.isEmpty(message) ? "上传异常，请稍后重试" : message;
                            SelectDialog.show(PublishActivity.this, "温馨提示",
                                    msg, "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }, "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).setCanCancel(true);
                            promptDialog.dismiss();
                        }
                    }

                });
            }
        } catch (Exception e) {
            Log.e(TAG, "checkLimit: " + e);
        }
    }

    /**
     * Offers to save only when the user changed something and the editor still holds HTML;
     * otherwise the screen closes at once.
     */
    private void comfiredExit() {
        boolean isSave = false;
        if (isChange) {
            if (richEditor != null && !StringUtils.isEmpty(richEditor.getHtml())) {
                isSave = true;
            }
        }
        if (isSave) {
            SelectDialog.show(PublishActivity.this, "温馨提示",
                    "是否保存当前内容？", "保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saving goes through checkLimit, the same step the publish button
                            // reaches once the user is logged in.
                            checkLimit();
                        }
                    }, "退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            supportFinishAfterTransition();
                        }
                    }).setCanCancel(true);
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onBackPressed() {
        comfiredExit();
    }

    /**
     * Receives third-party authorisation results. Success turns the platform's user map into a
     * login request; error and cancel just dismiss the loading prompt.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "onStart" + share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {

            Log.d(TAG, "onComplete map received");
            Log.d(TAG, "onComplete" + share_media);
            String type = "";
            // The login type is "3" for QQ and "2" for any other platform, which here is
            // SHARE_MEDIA.WEIXIN.
            if ("QQ".equals(share_media.toString())) {
                type = "3";
            } else {
                type = "2";
            }
            //获取信息
            ReqLoginBean reqLoginBean = ResponseUtils.getUserInfo(map, type);

            sendLogin(reqLoginBean);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            Log.d(TAG, "onError" + share_media);
            promptDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            Log.d(TAG, "onCancel" + share_media);
            promptDialog.dismiss();
        }
    };

    /**
     * Phone login is always offered, and qq and weixin are added only when their InitPayConfig
     * flags are set, so the dialog shows one to three options.
     */
    public void authLogin() {
        List<String> typeList = new ArrayList<>();
        typeList.add("phone");
        if (InitPayConfig.QQ_INIT_FLAG) {
            typeList.add("qq");
        }
        if (InitPayConfig.WX_INIT_FLAG) {
            typeList.add("weixin");
        }
        LoginDialogUtil.showLoginDialog(this, typeList.toArray(new String[typeList.size()]), new LoginDialogUtil.LoginListener() {
            @Override
            public void loginFromWX() {
                //微信
                if (Utils.isWeixinAvilible(getApplicationContext())) {
                    // Authorisation starts only when the client app is installed, and its result
                    // arrives in umAuthListener; the QQ branch below works the same way.
                    promptDialog.showLoading("正在登录中...");
                    UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    promptDialog.showError("请先安装微信!");
                }
            }

            @Override
            public void loginFromQQ() {
                if (Utils.isQQClientAvailable(getApplicationContext())) {
                    promptDialog.showLoading("正在登录中...");
                    UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    promptDialog.showError("请先安装QQ!");
                }
            }

            @Override
            public void loginFromAccount() {
                // Opens the account login screen. Its result returns to onActivityResult under
                // request code 2457, with the token in the resultKey extra.
                Intent intent = new Intent(PublishActivity.this, LoginBaseActivity.class);
                //固定
                intent.putExtra("myAppId", "YOUR_APP_ID");
                //requestCode 固定 2457
                intent.putExtra("requestCode", 2457);
                intent.putExtra("resultKey", "resultKey");
                intent.putExtra("appVersion", "1.0.8");
                intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "umeng"));
                intent.putExtra("platform", "android");
                startActivityForResult(intent, 2457);
            }
        });
    }

    /**
     * 统一登录
     */
    private void sendLogin(ReqLoginBean reqLoginBean) {
        // On success it stores the returned token, flags the user data for update with "1", then
        // fetches the profile. A failed reply or network error shows a login-failed prompt.
        try {
            RequestLogin.login(reqLoginBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "sendLogin onError = " + e.getMessage());
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "sendLogin onResponse received");
                    if (ResponseUtils.isSuccess(resp)) {
                        promptDialog.showSuccess("登录成功");
                        final RespLoginBean respTokenUserInfo = new Gson().fromJson(resp, RespLoginBean.class);
                        final String token = respTokenUserInfo.getData();
                        ResponseUtils.setUserToken(token);
                        ResponseUtils.setUserDataUpdate("1");
                        //获取用户信息
                        getUserInfo();
                    } else {
                        promptDialog.showError("登录失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Runs only when a token is stored. A network error logs the user out, while a successful
        // reply stores the user type and end date.
        try {
            //已登录
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("YOUR_APP_ID");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //未请求成功置为未登录状态
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String real = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + real);
                        if (ResponseUtils.isSuccess(real)) {
                            final RespUserInfoBean basicUserInfo = new Gson().fromJson(real, RespUserInfoBean.class);
                            final RespUserInfoBean.UserInfo data = basicUserInfo.getData();
                            ResponseUtils.setUserType(data.getUserType());
                            ResponseUtils.setExpiresDate(data.getEndDate());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
