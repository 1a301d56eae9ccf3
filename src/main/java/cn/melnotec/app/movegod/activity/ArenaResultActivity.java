/*
 * Shows the outcome screen after an arena is issued. onCreate binds the back button and two text
 * views, puts the "result" entry of the "initValues" bundle extra into the result text, and
 * switches the hint to the team wording when "frompage" is "team". Each stage runs in its own try
 * block that passes exceptions to ExceptionReporter, so a failed lookup or a missing extra does
 * not stop the later steps. onPause and onResume forward to StatService for page statistics.
 */
package cn.melnotec.app.movegod.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 发起擂台结果
 * 
 */
public class ArenaResultActivity extends Activity{
    
    private ImageButton backButton;
    private TextView resultText;
    private TextView hintText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_movegod_arena_result);
            try {
                backButton = (ImageButton)findViewById(R.id.movegod_main_back_button);
                resultText = (TextView)findViewById(R.id.movegod_arena_result_text);
                hintText = (TextView)findViewById(R.id.movegod_arena_result_hint);
            }
            catch (Exception e) {
                ExceptionReporter.report(e);
            }
            // 数据初始化
            try {
                // Callers pass their arguments under the "initValues" key; a null bundle leaves
                // both texts as the layout defines them.
                Bundle bundle = getIntent().getBundleExtra("initValues");
                if(bundle!=null){
                    if(bundle.containsKey("result")){
                        String result = bundle.getString("result");
                        resultText.setText(result);
                    }
                    if(bundle.containsKey("frompage")){
                        String fromPage = bundle.getString("frompage");
                        // Any other frompage value, or no frompage at all, keeps the hint text
                        // from the layout.
                        if("team".equals(fromPage)){
                            hintText.setText(R.string.movegod_team_arena_result_text);
                        }
                    }
                }
            }
            catch (Exception e) {
                ExceptionReporter.report(e);
            }
            // Set after the data block and outside its try, so a failure while reading the bundle
            // still leaves the back button wired.
            backButton.setOnClickListener(new ArenaResultCloseListener(this));
        }
        catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
