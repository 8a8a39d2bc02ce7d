// Stand-in for the maker's framework sign-in screen: a plain stand-in, a phone field and a button.
// The stand-in server's login gives the token, returned under the extra named by "resultKey".
package com.zsxf.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.request.RequestLogin;

import okhttp3.Call;

public class LoginBaseActivity extends Activity {

    private EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        phoneEdit = new EditText(this);
        phoneEdit.setId(android.R.id.edit);
        phoneEdit.setHint("请输入手机号");
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        Button loginButton = new Button(this);
        loginButton.setId(android.R.id.button1);
        loginButton.setText("登录");
        loginButton.setOnClickListener(v -> login());
        root.addView(phoneEdit);
        root.addView(loginButton);
        setContentView(root);
    }

    private void login() {
        ReqLoginBean req = new ReqLoginBean();
        req.setAppId(getIntent().getStringExtra("myAppId"));
        req.setPhone(phoneEdit.getText().toString().trim());
        RequestLogin.login(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LoginBaseActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                RespLoginBean resp = new Gson().fromJson(response, RespLoginBean.class);
                if (resp == null || !"0".equals(resp.getCode())) {
                    Toast.makeText(LoginBaseActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra(getIntent().getStringExtra("resultKey"), resp.getData());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
