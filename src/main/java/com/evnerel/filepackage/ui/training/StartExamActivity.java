/*
 * Runs a timed exam: the question list passed in the intent is split into pages of five, each
 * shown by an ExamFragment in a pager that the previous and next buttons move through. Fragments
 * report each answer through onChoiceSaved, which writes it back into examItemBeans. A Timer
 * counts down on a background thread, updating the toolbar text through runOnUiThread and forcing
 * a submission when time runs out. On the last page the next button, or the timeout, calls
 * collectAnswers, which builds the KExamResult list and hands it to submitResults, either after a
 * confirmation dialog or directly.
 */
package com.evnerel.filepackage.ui.training;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.ExamItemBean;
import com.evnerel.filepackage.data.ExamResultData;
import com.evnerel.filepackage.data.ExamResultDataList;
import com.evnerel.filepackage.data.KExamResult;
import com.evnerel.filepackage.ui.adapter.FragmentTabAdapter;
import com.evnerel.filepackage.ui.adapter2.ExamChoiceCallback;
import com.evnerel.filepackage.ui.adapter2.ExamFragment;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.widget.NoScrollViewPager;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 考试页面
 */
public class StartExamActivity extends BaseActivity implements View.OnClickListener, ExamChoiceCallback {
    /**
     * Rebuilt on every collectAnswers call and read by submitResults when the request body is
     * built.
     */
    private List<KExamResult> examResults;
    private Button previousButton, nextButton;
    private NoScrollViewPager viewPager;
    private TextView pageCountText;
    private ArrayList<ExamItemBean> examItemBeans;
    /**
     * Number of pages of up to five questions, set once in initViews.
     */
    private int count;
    /**
     * Zero-based index of the page shown; onClick changes it together with the pager, and nothing
     * else updates it.
     */
    private int currentIndex;
    /**
     * Countdown state shared by the timer thread and the UI thread; remainingTicks fills the first
     * field of the toolbar text and remainingSeconds the second. The defaults of 60 and 59 stay in
     * place when the intent's examTime is 1 or less.
     */
    int remainingSeconds = 59, remainingTicks = 60;

    /**
     * Taken from each question's topic while collecting answers and sent with the results, so the
     * last question's values are the ones kept.
     */
    private String eTGuid;
    private String eTTitle;

    private TimerTask timerTask;
    /**
     * Set to null once cancelled, so cancelTimer can be reached from the timer thread, the
     * forced-submit path and onDestroy without cancelling twice.
     */
    Timer timer = new Timer();

    /**
     * Shows the score and makes the user either open the result page or leave; the dialog cannot
     * be dismissed without choosing.
     */
    void showResultDialog(final ExamResultDataList resultData) {
        // 结果提示
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("你本次考试得分为" + resultData.getMyScore());
        builder.setCancelable(false);
        builder.setPositiveButton("查看结果", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                openResultPage(resultData.getResultDataBeans());
            }
        });
        builder.setNegativeButton("结束考试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * 答案回收
     */
    private void collectAnswers(boolean forceSubmit) {
        // A fresh list on each call, so an earlier call that stopped at an unanswered question
        // leaves no partial results behind.
        examResults = new ArrayList<>();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < examItemBeans.size(); i++) {
            ExamItemBean itemBean = examItemBeans.get(i);
            // 判断是否所有试题做完了
            if (!forceSubmit && (itemBean.getChooseVal() == null || "".equals(itemBean.getChooseVal()))) {
                Toast.makeText(this, "第" + (++i) + "题还没有做！", Toast.LENGTH_SHORT).show();
                return;
            } else {
                eTGuid = itemBean.getTopic().getEtcEtGuid();
                eTTitle = itemBean.getTopic().getEtcEtTitle();
                UUID uuid = UUID.randomUUID();
                KExamResult result = new KExamResult();
                // 答卷时间
                result.setErAddTime(format.format(new Date()));
                // 选中的答案的id值
                result.setErEimGuid(itemBean.getChooseGuid());
                // 选中的答案
                result.setErEimTitle(itemBean.getChooseVal());
                // 考生id
                result.setErEmpGuid(PreferenceStore.getUserString("userGuid"));
                // 考生的名称
                result.setErEmpName(PreferenceStore.getUserString("userCnName"));
                // 题库分类
                result.setErEtcGuid(itemBean.getTopic().getEtcGuid());
                // 题库模块
                result.setErEtcTitle(itemBean.getTopic().getEtcTitle());
                // 条目id
                result.setErGuid(uuid.toString());
                // 答案内容
                result.setErVal(itemBean.getChooseVal());
                examResults.add(result);
            }
        }
        // A forced submit comes from the timeout: unanswered questions go in with their empty
        // values, the timer is stopped and the results are sent without asking; otherwise the user
        // confirms first.
        if (forceSubmit) {
            cancelTimer();
            submitResults();
        } else {
            confirmSubmit();
        }
    }

    /**
     * 打开结果页面查看结果
     */
    private void openResultPage(final List<ExamResultData> resultBeans) {
        Intent intent = new Intent(this, ExamResultActivity.class);
        Bundle bundle = new Bundle();
        // The cast only succeeds if the list object is Serializable at run time; otherwise a
        // ClassCastException is thrown here.
        bundle.putSerializable("resultBeans", (Serializable) resultBeans);
        intent.putExtras(bundle);
        startActivity(intent);
        // The exam screen is finished so going back from the results does not return to it.
        finish();
    }

    private void initViews() {
        toolbarTextButton = (TextView) findViewById(R.id.toolbar_text_btn);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        previousButton = (Button) findViewById(R.id.previous_btn);
        nextButton = (Button) findViewById(R.id.next_btn);
        pageCountText = (TextView) findViewById(R.id.page_count_tv);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Precondition: the intent carries examItemBeanList, as StartExamCallback puts it; a
        // missing bundle or list makes the following lines throw.
        examItemBeans = (ArrayList<ExamItemBean>) bundle.getSerializable("examItemBeanList");
        // getInt returns 0 when examTime is absent, which keeps the default countdown.
        int examTime = bundle.getInt("examTime");
        // An examTime of 30 gives remainingTicks 29 and, with remainingSeconds 59, a first display
        // of 29:59.
        if (examTime > 1) {
            remainingTicks = examTime - 1;
        }
        // 计算页数
        count = examItemBeans.size() / 5;
        int modulo = examItemBeans.size() % 5;
        if (modulo > 0) {
            count += 1;
        }
        // With a single page the next button acts as the submit button from the start.
        if (count == 1) {
            nextButton.setText("完成交卷");
        }
        setupPager();
        pageCountText.setText("第1/" + count + "页");
    }

    /**
     * Builds one ExamFragment per page in question order, numbering pages from 1.
     */
    private void setupPager() {
        // 初始化fragment
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        ArrayList<ExamItemBean> itemBeans = new ArrayList<ExamItemBean>();
        int fullPages, mod;
        int total = examItemBeans.size();
        // Five or fewer questions, an empty list included, go on a single page.
        if (total <= 5) {
            itemBeans.addAll(examItemBeans);
            ExamFragment examFragment = ExamFragment.newInstance(itemBeans, 1);
            adapter.addFragment(examFragment);
        } else {
            fullPages = total / 5;
            mod = total % 5;
            // For 12 questions this adds pages 1 and 2 holding indexes 0–4 and 5–9.
            for (int i = 0; i < fullPages; i++) {
                int start = i * 5;
                int end = start + 5;
                itemBeans = new ArrayList<>();
                // The sublist view is copied into a new list so each fragment gets its own list
                // rather than a view over examItemBeans.
                itemBeans.addAll(examItemBeans.subList(start, end));
                ExamFragment fragment = ExamFragment.newInstance(itemBeans, i + 1);
                adapter.addFragment(fragment);
            }
            // The remainder, indexes 10–11 in the 12-question case, becomes the last page,
            // numbered with count so it matches the page label.
            if (mod > 0) {
                itemBeans = new ArrayList<>();
                itemBeans.addAll(examItemBeans.subList(total - mod, total));
                // 添加最后一页
                ExamFragment fragment = ExamFragment.newInstance(itemBeans, count);
                adapter.addFragment(fragment);
            }
        }
        viewPager.setAdapter(adapter);
    }

    final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Schedules the countdown to run every second after a one-second delay; each run updates the
     * shared counters on the timer thread and posts text changes to the UI thread.
     */
    private void startTimer() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // When the seconds run past zero and ticks remain, one tick is taken and the
                // seconds wrap to 59, e.g. 29:00 is followed by 28:59.
                if (remainingSeconds < 0 && remainingTicks > 0) {
                    remainingTicks--;
                    remainingSeconds = 59;
                }
                if (remainingTicks >= 0) {
                    final String text;
                    // The text is formatted before the decrement, so the value shown is the one
                    // that second started with.
                    if (remainingSeconds >= 0) {
                        text = String.format(Locale.US, "%02d:%02d", remainingTicks, remainingSeconds);
                        remainingSeconds--;
                    } else {
                        // Seconds below zero with no ticks left means time is up: the timer stops
                        // and the forced submission is posted to the UI thread, where dialogs and
                        // views may be touched.
                        text = "00:00";
                        // time out, cancel timer and submit
                        cancelTimer();
                        StartExamActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                collectAnswers(true);
                            }
                        });
                    }
                    StartExamActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toolbarTextButton.setText(text);
                        }
                    });
                }
            }
        };
        // The toolbar text starts empty but visible until the first run fills it a second later.
        toolbarTextButton.setText("");
        toolbarTextButton.setVisibility(View.VISIBLE);
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Asks before submitting; cancelling leaves the exam open and the timer running.
     */
    private void confirmSubmit() {
        // 先询问一遍
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("你确定要交卷了吗？");
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                submitResults();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    final void submitResults() {
        // The progress dialog cannot be cancelled by the user and is handed to
        // ResultSubmitCallback together with this activity.
        final ProgressDialog dialog = new ProgressDialog(StartExamActivity.this);
        dialog.setMessage("结果提交中，请稍等...");
        dialog.setCancelable(false);
        dialog.show();

        Map<String, Object> params = new HashMap<>();
        // The body carries the results built by collectAnswers plus the exam guid and title taken
        // from the questions.
        params.put("results", examResults);
        params.put("etGuid", eTGuid);
        params.put("etTitle", eTTitle);
        String body = ApiRequest.buildRequestBody(params, true, this);
        ResultSubmitCallback callback = new ResultSubmitCallback(this, this, dialog);
        addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/examResultCommit.shtml", body, callback));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_exam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        startTimer();
    }

    @Override
    public void onChoiceSaved(int position, ExamItemBean itemBean) {
        if (position < examItemBeans.size()) {
            examItemBeans.get(position);
            examItemBeans.set(position, itemBean);
        }
    }

    @Override
    protected String getTitleText() {
        return "开始考试";
    }

    @Override
    public void onBackPressed() {
        // 先询问一遍
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("你确定退出考试吗？");
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                StartExamActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its background thread from ticking, or from forcing a
        // submission, after the screen is gone.
        cancelTimer();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous_btn:
                // Any page reached by going back lies before the last one, so the next button
                // reverts to its plain next-page text.
                if (currentIndex >= 1) {
                    viewPager.setCurrentItem(currentIndex - 1, true);
                    currentIndex--;
                    pageCountText.setText("第" + (currentIndex + 1) + "/" + count + "页");
                    nextButton.setText("下一页");
                } else {
                    Toast.makeText(this, "已经是第一页了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.next_btn:
                // Before the last page the next button only turns the page, switching to the
                // submit text when the new page is the last.
                if (currentIndex < count - 1) {
                    viewPager.setCurrentItem(currentIndex + 1, true);
                    currentIndex++;
                    if (currentIndex == count - 1) {
                        nextButton.setText("完成交卷");
                    } else {
                        nextButton.setText("下一页");
                    }
                    pageCountText.setText("第" + (currentIndex + 1) + "/" + count + "页");
                } else {
                    // 已经是最后一页了
                    if (remainingSeconds < 0 && remainingTicks <= 0) {
                        showToast("你已超时，不能再提交，请退出重新再来！");
                    } else {
                        // 收集用户作答情况
                        collectAnswers(false);
                    }
                }
                break;
            default:
                break;
        }
    }
}
