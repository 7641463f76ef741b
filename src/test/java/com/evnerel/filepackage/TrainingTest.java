/*
 * Walks the training and exam screens under Robolectric: signing up for a course, starting a
 * signed-up training by scanning its course code, and answering, submitting and marking an exam.
 * Each test gets its screen from open, which logs in and goes through 人事管家 and 培训考试 to the entry.
 * Outcomes are checked in the screens and in the server store's records, read through Store.str.
 * Scanning is simulated by scan, which registers a zxing handler and hands back a chosen code as
 * the scanner's result, so the app's code check can be tested with any course code.
 */
package com.evnerel.filepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evnerel.filepackage.ui.WorkingActivity;
import com.evnerel.filepackage.ui.training.ExamListActivity;
import com.evnerel.filepackage.ui.training.ExamResultActivity;
import com.evnerel.filepackage.ui.training.FileDetailNoPermistionActivity;
import com.evnerel.filepackage.ui.training.MyTrainingActivity;
import com.evnerel.filepackage.ui.training.MyTrainingDetailActivity;
import com.evnerel.filepackage.ui.training.StartExamActivity;
import com.evnerel.filepackage.ui.training.TrainingDetailActivity;
import com.evnerel.filepackage.ui.training.TrainingListActivity;
import com.experience.filepackage.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.Store;

/** Training and exams: sign up for a course, start a signed-up training by its code, take an exam. */
@Config(qualifiers = "h2000dp")
public class TrainingTest extends AppTestCase {

    @Test
    public void courseDetailShowsFilesAndSignUpNeedsConfirm() throws Exception {
        TrainingListActivity list = open("报名培训", TrainingListActivity.class);
        await(() -> find(list, "安全生产培训") != null);
        // The course detail is expected to show one file row with two child views; tapping the
        // first one opens the file viewer.
        clickIn(list, "安全生产培训", R.id.detail_btn);
        TrainingDetailActivity detail = awaitNext(TrainingDetailActivity.class);
        ViewGroup files = (ViewGroup) detail.findViewById(R.id.ll_add_file);
        await(() -> files.getChildCount() == 1);
        assertEquals(2, ((ViewGroup) files.getChildAt(0)).getChildCount());
        ((ViewGroup) files.getChildAt(0)).getChildAt(0).performClick();
        FileDetailNoPermistionActivity file = awaitNext(FileDetailNoPermistionActivity.class);
        // The viewer loads the file from the test server's own port, and a direct request confirms
        // the file is actually served, with status 200.
        assertEquals("http://127.0.0.1:" + server.port() + "/kfiles/safety.pdf",
                shadowOf((WebView) find(file.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertEquals(200, ((HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/kfiles/safety.pdf").openConnection()).getResponseCode());

        // Signing up is done on the list screen opened earlier. It needs the confirm dialog,
        // stores a kCourseSigns record for KC-001 with csiState "-1" and removes the course from
        // the list.
        clickIn(list, "安全生产培训", R.id.sign_up_btn);
        confirm("您确定要报名吗？");
        awaitToast("报名成功");
        assertEquals("-1", Store.str(server.store().find("kCourseSigns", "csiCsGuid", "KC-001"), "csiState"));
        await(() -> find(list, "安全生产培训") == null);
    }

    @Test
    public void closedCourseIsNotSignedUp() throws Exception {
        TrainingListActivity list = open("报名培训", TrainingListActivity.class);
        await(() -> find(list, "电梯维保规范") != null);
        clickIn(list, "电梯维保规范", R.id.sign_up_btn);
        awaitToast("未开启报名，请留意！");
        // A course without open sign-up is refused with a toast, and the store keeps only its 2
        // existing sign-up records.
        assertEquals(2, server.store().all("kCourseSigns").size());
    }

    @Test
    public void myTrainingStartsByScanningTheCourseCode() throws Exception {
        MyTrainingActivity list = open("开始培训", MyTrainingActivity.class);
        await(() -> find(list, "未签到") != null);
        // Scanning KC-004 on 客户服务礼仪 signs the user in: the record KCS-001 moves to csiState "1"
        // and the row then shows 已签到.
        scan(list, "客户服务礼仪", "KC-004");
        awaitToast("签到成功");
        assertEquals("1", Store.str(server.store().find("kCourseSigns", "csiGuid", "KCS-001"), "csiState"));
        await(() -> find(list, "已签到") != null);
        clickIn(list, "客户服务礼仪", R.id.detail_btn);
        MyTrainingDetailActivity detail = awaitNext(MyTrainingDetailActivity.class);
        // The detail screen reflects the sign-in state and lists the course's one file.
        assertEquals("已签到", ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());
        ViewGroup files = (ViewGroup) detail.findViewById(R.id.ll_add_file);
        await(() -> files.getChildCount() == 1);
    }

    @Test
    public void onlyTheCourseCodeOfAStartedTrainingSignsIn() throws Exception {
        MyTrainingActivity list = open("开始培训", MyTrainingActivity.class);
        await(() -> find(list, "配电房管理") != null);
        // KC-005 scanned on another course's row is refused as a wrong code. On its own course,
        // 配电房管理, it is refused because the training has not started, so neither sign-up state
        // changes.
        scan(list, "客户服务礼仪", "KC-005");
        awaitToast("签到失败，二维码不正确！");
        scan(list, "配电房管理", "KC-005");
        awaitToast("培训未开启");
        assertEquals("-1", Store.str(server.store().find("kCourseSigns", "csiGuid", "KCS-001"), "csiState"));
        assertEquals("0", Store.str(server.store().find("kCourseSigns", "csiGuid", "KCS-002"), "csiState"));
    }

    @Test
    public void examIsAnsweredSubmittedAndMarked() throws Exception {
        StartExamActivity exam = startExam();
        // Gives one answer per option tapped; 安全带 and 绝缘手套 are both picked for the same question.
        for (String option : new String[]{"B. 安全帽", "A. 安全带", "C. 绝缘手套", "A. 110", "A. 脚手架"}) {
            clickText(exam, option);
        }
        click(exam, R.id.next_btn);
        confirm("你确定要交卷了吗？");
        // The score dialog must be confirmed before the result screen opens; the score of 50 is
        // also stored in kExamScores for EMP-001.
        confirm("你本次考试得分为50");
        ExamResultActivity result = awaitNext(ExamResultActivity.class);
        // The result screen lists each chosen answer, and next to a wrong one the correct answer,
        // such as 110 chosen where 119 was right.
        await(() -> find(result, "选择的答案：A. 安全带；C. 绝缘手套") != null);
        assertNotNull(find(result, "选择的答案：A. 110"));
        assertNotNull(find(result, "正确的答案：C. 119"));
        assertEquals("50", Store.str(server.store().find("kExamScores", "empGuid", "EMP-001"), "score"));
    }

    @Test
    public void unansweredQuestionBlocksSubmit() throws Exception {
        StartExamActivity exam = startExam();
        clickText(exam, "B. 安全帽");
        // With only the first question answered, submit names the first unanswered question, 第2题,
        // and nothing is written to kExamResults.
        click(exam, R.id.next_btn);
        awaitToast("第2题还没有做！");
        assertTrue(server.store().all("kExamResults").isEmpty());
    }

    @Test
    public void examNotStartedCannotBeTaken() throws Exception {
        ExamListActivity list = open("开始考试", ExamListActivity.class);
        await(() -> find(list, "消防知识考试") != null);
        // An exam that has not opened yet is refused with a toast before any confirmation dialog
        // appears.
        clickIn(list, "消防知识考试", R.id.start_exam_btn);
        awaitToast("亲，还没开考！");
    }

    /**
     * Opens 安全知识考试, confirms the exam sign-up dialog and waits until the first question's options
     * are shown.
     */
    private StartExamActivity startExam() throws Exception {
        ExamListActivity list = open("开始考试", ExamListActivity.class);
        await(() -> find(list, "安全知识考试") != null);
        clickIn(list, "安全知识考试", R.id.start_exam_btn);
        confirm("您确定要报名考试吗？");
        StartExamActivity exam = awaitNext(StartExamActivity.class);
        await(() -> find(exam, "B. 安全帽") != null);
        return exam;
    }

    /** Logs in, then work tab → 人事管家 → 培训考试 → the entry. */
    private <T extends Activity> T open(String entry, Class<T> type) throws Exception {
        // Each call starts from a fresh login, so every test opens exactly one training entry.
        Activity main = startLoggedIn();
        await(() -> find(main, "人事管家") != null);
        clickText(main, "人事管家");
        WorkingActivity personnel = awaitNext(WorkingActivity.class);
        await(() -> find(personnel, "培训考试") != null);
        clickText(personnel, "培训考试");
        WorkingActivity training = awaitNext(WorkingActivity.class);
        await(() -> find(training, entry) != null);
        clickText(training, entry);
        return awaitNext(type);
    }

    /** Taps 开始培训 on the course's row and answers as the scanner app does, with the code read. */
    private static void scan(Activity list, String course, String code) {
        // Registers a zxing capture activity for the SCAN intent, so the app finds a scanner to
        // start instead of failing to resolve it.
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        scanner.activityInfo.name = "com.google.zxing.client.android.CaptureActivity";
        Intent scan = new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(scan, scanner);
        clickIn(list, course, R.id.start_training);
        // Checks that tapping 开始培训 started the SCAN intent, then answers it with RESULT_OK, the
        // given code as SCAN_RESULT and QR_CODE as its format.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(scan.getAction(), started.getAction());
        shadowOf(list).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
    }

    /** Presses the positive button of the shown dialog with this message. */
    private static void confirm(String message) throws Exception {
        // Waits until a dialog with this message is shown, then clicks its positive button.
        await(() -> dialog(message) != null);
        dialog(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }





}
