/*
 * Screen for editing the user's birthday. A date picker capped at the current year drives live age
 * and constellation labels, and the commit button sends the chosen date to the profile-save
 * endpoint. onCreate seeds the picker from the "from" extra or a fixed default date, then calls B2
 * so birthDate and the labels match the picker. Each picker change goes through onDateChanged to
 * B2, which rebuilds birthDate. onClick reparses that string, rejects dates later than now and
 * enqueues the save call, which onDestroy cancels if it is still pending.
 */
package com.vivo.space.forum.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.col._2sl.e5_2;
import com.vivo.space.forum.view.vote.picker.VDatePicker;
import com.vivo.space.component.share.TitleBarBackListener;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumEditProfileServerBean;
import com.vivo.space.forum.entity.SaveNickNameOrSignRequestBody;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import network.ForumServiceProvider;
import retrofit2.Call;
import app.device.StatusBarUtils;
import android.widget.Toast;

public class BirthInfoEditActivity extends ForumBaseActivity implements View.OnClickListener, VDatePicker.OnDateChangedListener {
   /**
    * Filled from a string-array resource in onCreate; the lookups index it from 0 to 11, so it
    * needs twelve names in the same month order as constellationStartDays.
    */
   public static String[] constellationNames;
   /**
    * One entry per month, January first: a day number below that month's entry maps to the
    * previous index in constellationNames.
    */
   public static final int[] constellationStartDays = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
   private VDatePicker datePicker;
   /**
    * Set by B2 without zero padding, for example month 3 and day 5 are written as "3" and "5";
    * onClick parses it back with dateFormat.
    */
   private String birthDate;
   private TextView ageText;
   private TextView constellationText;
   private SimpleDateFormat dateFormat;
   private Call<ForumEditProfileServerBean> saveCall;
   BirthInfoEditActivity activity;
   @Override
   protected final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.space_forum_birth_info_edit_layout);
      activity = this;
      StatusBarUtils.setStatusBarColor3(this.getResources().getColor(com.vivo.space.lib.R.color.white), this);
      SpaceVToolbar titleBar = findViewById(R.id.simple_title_bar);
      titleBar.setNavigationClickListener(new TitleBarBackListener(this, 4));
      ageText = findViewById(R.id.vivospace_personal_page_age_text);
      constellationText = findViewById(R.id.vivospace_personal_page_constellation_text);
      datePicker = findViewById(R.id.dataTimePicker);
      Calendar instance = Calendar.getInstance();
      // Field 1 is Calendar.YEAR, so the picker cannot go past this year.
      int currentYear = instance.get(1);
      datePicker.setMaxYear(currentYear);
      SpaceVButton btn = findViewById(R.id.commit_btn);
      btn.setOnClickListener(this);
      String birthDate = "";
      if (this.getIntent() != null) {
         // The current birthday arrives as a yyyy-MM-dd string; a null or empty extra falls
         // through to the default-date branch.
         birthDate = this.getIntent().getStringExtra("from");
      }
      constellationNames = new String[12];
      String[] names = this.getResources().getStringArray(R.array.space_forum_personal_constellation);
      BirthInfoEditActivity.constellationNames = names;
      instance = Calendar.getInstance();
      if (!TextUtils.isEmpty(birthDate)) {
         dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
         try {
            Date date = dateFormat.parse(birthDate);
            if (date != null) {
               instance.setTime(date);
            }
            updateViews(instance);
            datePicker.init(instance.get(1), instance.get(2), instance.get(5), this);
         } catch (ParseException ignored) {
            datePicker.init(instance.get(1), instance.get(2), instance.get(5), this);
         }
      } else {
         dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
         try {
            Date date = dateFormat.parse("1995-01-01");
            if (date != null) {
               instance.setTime(date);
            }
            updateViews(instance);
            datePicker.init(instance.get(1), instance.get(2), instance.get(5), this);
         } catch (ParseException exception) {
            e5_2.d("BirthInfoEditActivity", "ex", exception);
         }
      }
      // Sets birthDate and both labels from the picker's values, so committing without touching
      // the picker still sends a date.
      B2(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
   }
   /**
    * Reads Calendar fields 1, 2 and 5 (year, zero-based month, day of month) and shifts the month
    * to 1-based before using the same constellation lookup as B2.
    */
   private void updateViews(Calendar calendar) {
      int year = calendar.get(1);
      int month = calendar.get(2) + 1;
      int day = calendar.get(5);
      String age = calculateAge(year, month, day);
      ageText.setText(age);
      int index = month;
      // Example: January 10 gives month 1, and 10 is below the start day 20, so index drops to 0
      // and the name at position 11 is used; March 25 keeps index 3, giving the name at position
      // 2.
      if (day < BirthInfoEditActivity.constellationStartDays[month - 1]) {
         index = month - 1;
      }
      String constellation;
      if (index >= 1) {
         constellation = BirthInfoEditActivity.constellationNames[index - 1];
      } else {
         constellation = BirthInfoEditActivity.constellationNames[11];
      }
      constellationText.setText(constellation);
   }
   /**
    * Age in whole years: the difference in years, minus one if this year's birthday (month
    * 1-based) has not come yet. For example, a birthday on the 15th of the current month with
    * today the 14th subtracts one. Dates in the future clamp to 0.
    */
   private static String calculateAge(int year, int month, int day) {
      int age = Calendar.getInstance().get(1) - year;
      if ((Calendar.getInstance().get(2) + 1 > month) || (Calendar.getInstance().get(2) + 1 == month && Calendar.getInstance().get(5) >= day)) {
      } else {
         age = age - 1;
      }
      if (age < 0) {
         age = 0;
      }
      return Integer.toString(age);
   }
   @Override
   public void onDateChanged(VDatePicker view, int year, int monthOfYear, int dayOfMonth) {
      B2(year, monthOfYear, dayOfMonth);
   }

   // Date picker callback; the month arrives zero-based.
   public final void B2(final int year, final int month, final int day) {
      int realMonth = month + 1;
      birthDate = year + "-" + realMonth + "-" + day;
      String age = calculateAge(year, realMonth, day);
      ageText.setText(age);
      int index = realMonth;
      if (day < BirthInfoEditActivity.constellationStartDays[realMonth - 1]) {
         index = realMonth - 1;
      }

      String constellation;
      if (index >= 1) {
         constellation = constellationNames[index - 1];
      } else {
         constellation = constellationNames[11];
      }
      constellationText.setText(constellation);
   }
   @Override
   public void onClick(View view) {
      // dateFormat is normally created in onCreate; this covers the case where it was not.
      if (dateFormat == null) {
         dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      }
      Calendar c = Calendar.getInstance();
      // If birthDate cannot be parsed, the exception is swallowed and c keeps the current time.
      try {
         c.setTime(dateFormat.parse(birthDate));
      } catch (Exception ignored) {
      }
      // A date later than now gets a toast and no request is sent.
      if (c.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
         Toast.makeText(this, R.string.space_forum_personal_edit_date_invalide_time, 0).show();
         return;
      }
      // Reformats to zero-padded yyyy-MM-dd, so a month "3" and day "5" become "03" and "05".
      String birthday = dateFormat.format(c.getTime());
      showLoadingProgressDialog(R.string.space_forum_nickname_setting);
      // Only the birthday is set, so the name, signature, sex and location fields of the body stay
      // null.
      SaveNickNameOrSignRequestBody requestBody = new SaveNickNameOrSignRequestBody();
      requestBody.setBirthday(birthday);
      // Kept in saveCall so onDestroy can cancel it; BirthInfoSaveCallback handles the response.
      saveCall = ForumServiceProvider.getService().saveNickNameOrSign(requestBody);
      saveCall.enqueue(new BirthInfoSaveCallback(this));
   }
   @Override
   protected final void onDestroy() {
      if (saveCall != null) {
         saveCall.cancel();
      }
      super.onDestroy();
   }
}
