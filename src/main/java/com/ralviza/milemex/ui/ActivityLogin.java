/*
 * Entry screen that exchanges a typed token for room details and loads two server switches. On
 * creation it asks for the app-control setting; only if that succeeds with content does it ask for
 * the drag-and-drop setting. Each value is stored in a static flag of API. Pressing the button
 * sends the token with this device's Wi-Fi address. A successful reply saves the room IP and name
 * through SettingHelper and opens ActivityBahasa. All UI work inside the callbacks is posted with
 * runOnUiThread.
 */
package com.ralviza.milemex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralviza.milemex.R;
import com.ralviza.milemex.data.API;
import com.milemex.karpro.data.LoginRequest;
import com.ralviza.milemex.data.SettingHelper;
import com.milemex.karpro.data.SettingRequest;
import com.milemex.karpro.request.HttpRequest;
import com.milemex.karpro.request.RequesMode;
import com.milemex.karpro.request.RequestListener;
import com.ralviza.milemex.utils.FontManager;
import com.milemex.karpro.utils.WifiHelper;

public class ActivityLogin extends ActionBarActivity {

    Button btn_login;
    EditText edt_main;
    TextView info,info2;
    Context context;
    /**
     * The Wi-Fi address is read once in onCreate and sent with every login attempt from this
     * screen.
     */
    String ip_wifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_login);
        // The activity itself serves as context here, for toasts, fonts, preferences and the next
        // screen's intent.
        context         = this;
        edt_main        = (EditText) findViewById(R.id.edt_main);
        btn_login       = (Button) findViewById(R.id.btn_login);
        info            = (TextView) findViewById(R.id.info);
        info2           = (TextView) findViewById(R.id.info2);

        info.setTypeface(FontManager.getBold(context));
        info2.setTypeface(FontManager.getNormal(context));
        btn_login.setTypeface(FontManager.getBold(context));
        ip_wifi         = WifiHelper.wifiIpAddress(context);

        getActionBar().setIcon(android.R.color.transparent);
        getActionBar().setTitle("SELAMAT DATANG");

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty entry only shows a prompt. Any other text, including a string of
                // spaces, is sent as the token.
                if(edt_main.getText() == null){
                    Toast.makeText(context,"masukkan token anda",Toast.LENGTH_LONG).show();
                } else if(edt_main.getText().length()==0){
                    Toast.makeText(context,"masukkan token anda",Toast.LENGTH_LONG).show();
                } else {
                    // The indicator is switched on before the request, and every callback branch
                    // of requestLogin switches it off again.
                    setSupportProgressBarIndeterminateVisibility(true);
                    requestLogin(edt_main.getText().toString());
                }
            }
        });

        // The settings fetch starts once per onCreate, whether or not the login button is ever
        // pressed.
        requestSettingControll();
    }

    /**
     * Posts the token and the device IP to the token endpoint. On success with content, it saves
     * the room IP, then the room name, and then starts ActivityBahasa. Success without content, a
     * failure flag and a transport error each end in a toast instead. The progress indicator is
     * hidden in all four outcomes.
     */
    private void requestLogin(String token){
        HttpRequest<LoginRequest> httpRequest = new HttpRequest<LoginRequest>(
                API.token,
                RequesMode.Post,
                new RequestListener() {
                    @Override
                    public void onFinish(Object object) {
                        final LoginRequest loginRequest = (LoginRequest) object;
                        if (loginRequest.isSuccess()) {
                            if (loginRequest.getContent() != null) {
                                // From now on UDPHelper and SettingHelper.getNamaRoom return these
                                // saved values, and commit writes them before the next screen
                                // starts.
                                SettingHelper.setIpRoom(context, loginRequest.getContent().getIp());
                                SettingHelper.setNamaRoom(context,loginRequest.getContent().getRoom());
                                Intent i = new Intent(context, ActivityBahasa.class);
                                startActivity(i);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "gagal mengambil kembalian data. tolong ulangi", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                            // This runs for both the content and the no-content branch, because it
                            // sits after that inner if.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setSupportProgressBarIndeterminateVisibility(false);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When the server reports failure, its own message is shown.
                                    Toast.makeText(context, loginRequest.getMessage(), Toast.LENGTH_LONG).show();
                                    setSupportProgressBarIndeterminateVisibility(false);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(final String error_message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, error_message, Toast.LENGTH_LONG).show();
                                setSupportProgressBarIndeterminateVisibility(false);
                            }
                        });
                    }
                },
                new LoginRequest()
        );
        // The two POST parameters are the typed token and the Wi-Fi address captured in onCreate.
        httpRequest.addParameter("token",token);
        httpRequest.addParameter("ipdevice",ip_wifi);
        httpRequest.execute();
    }

    /**
     * Fetches the appcontroll setting and sets API.controll from the first returned entry. Only a
     * successful reply with content goes on to requestSettingDrag. The two flags are therefore
     * loaded in that order, and the second is skipped if the first fails.
     */
    private void requestSettingControll(){
        HttpRequest<SettingRequest> httpRequest = new HttpRequest<SettingRequest>(
                API.setting,
                RequesMode.Post,
                new RequestListener() {
                    @Override
                    public void onFinish(Object object) {
                        final SettingRequest settingRequest = (SettingRequest) object;
                        if(settingRequest.getSuccess()) {
                            if (settingRequest.getContent() != null) {
                                // Only the exact string "0" turns the flag off; any other value,
                                // such as "1" or "yes", turns it on. Entries after the first are
                                // ignored.
                                if(settingRequest.getContent().get(0).getVal().equals("0")){
                                    API.controll = false;
                                } else {
                                    API.controll = true;
                                }
                                // Chaining the call here, rather than in onCreate, keeps the drag
                                // request from starting until the control flag is set.
                                requestSettingDrag();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "gagal mengambil kembalian data. tolong ulangi", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, settingRequest.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(final String error_message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, error_message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                },
                new SettingRequest()
        );
        httpRequest.addParameter("mode","appcontroll");
        httpRequest.execute();
    }

    /**
     * Same flow as requestSettingControll, but for the draganddrop mode, and it sets
     * API.draganddrop. It ends the chain and starts no further request.
     */
    private void requestSettingDrag(){
        HttpRequest<SettingRequest> httpRequest = new HttpRequest<SettingRequest>(
                API.setting,
                RequesMode.Post,
                new RequestListener() {
                    @Override
                    public void onFinish(Object object) {
                        final SettingRequest settingRequest = (SettingRequest) object;
                        if(settingRequest.getSuccess()) {
                            if (settingRequest.getContent() != null) {
                                // Same rule as before: "0" disables drag and drop and anything
                                // else enables it. On any failure the flag keeps its previous
                                // value, which is true by default.
                                if(settingRequest.getContent().get(0).getVal().equals("0")){
                                    API.draganddrop = false;
                                } else {
                                    API.draganddrop = true;
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "gagal mengambil kembalian data. tolong ulangi", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, settingRequest.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(final String error_message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, error_message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                },
                new SettingRequest()
        );
        httpRequest.addParameter("mode","draganddrop");
        httpRequest.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_login, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the about item is handled here, with a toast. Every other item falls through to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_about:
                Toast.makeText(context, "About selected", Toast.LENGTH_LONG).show();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
