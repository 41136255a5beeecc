/*
 * Lets the user pick a birth date, derives age and constellation from it, and saves all three to
 * EDIT_BIRTH_INFO. onCreate presets the BBKDatePicker from the "from" extra in yyyy-MM-dd form, or
 * from a fixed default date when the extra is empty. onDateSet recomputes birthday, age and
 * constellation on each pick and shows them. Saving checks the stored birthday, rejects a future
 * date and posts the three values. The listener returns them to the caller as RESULT_OK extras and
 * finishes only when the response parses to a non-null result.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.jsonparser.BooleanResultParser;
import app.obveto.NetConnectTask;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.BBKDatePicker;
import com.vivo.space.widget.OnDateSetListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BirthInfoEditActivity extends BaseActivity implements View.OnClickListener, OnDateSetListener {
    private String birthday;
    private String constellation;
    private String age;
    private SimpleDateFormat dateFormat;
    Context context;
    TextView ageView;
    private TextView constellationView;

    /**
     * Constellation names loaded from a resource in onCreate; onDateSet indexes them from 0 to 11,
     * so they must be loaded before the first date is reported.
     */
    public static String[] monthNames;
    /**
     * Per-month day from which the later constellation applies, indexed by month minus 1;
     * onDateSet compares the picked day with it.
     */
    public static final int[] zodiacBoundaries = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23,
            22 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_modular_birth_info_edit);
        context = this;

        Resources resources = getResources();
		StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.space_lib_bg_green));
        HeaderView header = (HeaderView) findViewById(R.id.title_header);
        header.setMiddleTitle(R.string.space_manage_birth_info);
        header.setLeftImage(resources.getDrawable(R.drawable.space_lib_top_back_selector));
        ageView =  (TextView) findViewById(R.id.age_view);
        constellationView = (TextView) findViewById(R.id.constellation_view);
        BBKDatePicker datePicker = (BBKDatePicker) findViewById(R.id.date_picker);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The picker cannot go past the current year.
        datePicker.setMaxYear(year);

        Button save = (Button) findViewById(R.id.save);
        save.setOnClickListener(this);

        String from = "";
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
        }
        monthNames = new String[12];
        monthNames = getResources().getStringArray(R.array.space_manage_constellations);
        Calendar cal = Calendar.getInstance();
        if (!TextUtils.isEmpty(from)) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // The listener is attached before parsing, so a malformed extra leaves the picker
                // at its own default while it still reports picks.
                datePicker.setOnDateSetListener(BirthInfoEditActivity.this);
                Date date = dateFormat.parse(from);
                cal.setTime(date);
                // Calendar.MONTH is zero-based, the same as the monthOfYear that onDateSet
                // receives.
                datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
            } catch (ParseException e) {

            }
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = dateFormat.parse("1995-01-01");
                cal.setTime(date);
                datePicker.setOnDateSetListener(BirthInfoEditActivity.this);
                datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                if (dateFormat == null) {
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                }
                Calendar reselectCalendar = Calendar.getInstance();
                try {
                    // If birthday fails to parse, a toast is shown and nothing is sent.
                    reselectCalendar.setTime(dateFormat.parse(birthday));
                } catch (Exception e) {
                    Toast.makeText(this, R.string.space_manage_notify_miss_birthday, Toast.LENGTH_SHORT).show();
                    return;
                }
                // A date later than the current moment is rejected with the same toast as an
                // unparsable one.
                if (reselectCalendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                    Toast.makeText(this, R.string.space_manage_notify_miss_birthday, Toast.LENGTH_SHORT).show();
                    return;
                }
                StatusBarUtils.cancelRequest(request);
                Map<String, String> params = new HashMap<String, String>();
                params.put("birthday", birthday);
                params.put("constellation", constellation);
                params.put("age", age);
                request = new NetConnectTask(this, listener, new BooleanResultParser(true), UrlConstants.EDIT_BIRTH_INFO, params);
                request.setRequestMethod(1);
                request.execute();
                // The dialog stays up until the listener runs.
                showProgressDialog(R.string.space_manage_saving);
                break;
            default:
                break;
        }
    }

    private NetConnectTask request;
    private NetConnectTask.ResultListener listener = new NetConnectTask.ResultListener() {

        @Override
        public void onResult(boolean networkError, String errorMessage, int statusCode, Object parsedEntity) {
            hideProgressDialog();
            // A null result leaves the screen open with the dialog hidden and no message shown.
            if (parsedEntity != null) {
                Intent intent = new Intent();
                intent.putExtra("birthday", birthday);
                intent.putExtra("constellation", constellation);
                intent.putExtra("age", age);
                BirthInfoEditActivity.this.setResult(RESULT_OK, intent);
                BirthInfoEditActivity.this.finish();
            }
        }
    };

    @Override
    public final void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear arrives zero-based, and the parts are not zero-padded: a pick with month
        // index 2 and day 5 gives a string ending in "-3-5".
        birthday = year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        // Age starts as the year difference and drops by one unless this year's birthday has been
        // reached. With month index 5 and day 15, a current month of 6 on day 10 lowers the
        // difference by one, while day 15 or later keeps it.
        int age = curYear - year;
        int curMonthofYear = Calendar.getInstance().get(Calendar.MONTH);
        curMonthofYear = curMonthofYear + 1;
        if (curMonthofYear > (monthOfYear+1) || ((curMonthofYear == (monthOfYear + 1)) && Calendar
                .getInstance().get(Calendar.DAY_OF_MONTH) >= dayOfMonth)) {
        } else {
            age--;
        }
        // A date later in the current year would give -1, so age is clamped to 0.
        if (age < 0) {
            age = 0;
        }
        this.age = Integer.toString(age);
        ageView.setText(this.age);
        
        monthOfYear++;
        // index is the 1-based month whose sign has begun by this day. Month 1, day 10 is below
        // boundary 20, so index is 0 and the last entry is used. Month 1, day 25 gives index 1 and
        // entry 0. Month 3, day 21 equals boundary 21, so index 3 and entry 2.
        int index = monthOfYear - (dayOfMonth < zodiacBoundaries[monthOfYear - 1] ? 1 : 0);
        String value = (index > 0 ? (String) monthNames[index - 1] : (String) monthNames[11]);
        constellation = value;
        constellationView.setText(constellation);
    }

    @Override
    protected void onDestroy() {
        // A save still in flight is passed to StatusBarUtils.cancelRequest before the activity
        // goes away.
        StatusBarUtils.cancelRequest(request);
        super.onDestroy();
    }
}
