/*
 * Shows the CourseInfo passed as the "course" extra: image, name, counts, price and intro. The
 * materials button opens the download screen and forwards the "type" extra this screen was started
 * with.
 */
package com.welnevia.app.kwmfjproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welnevia.app.kwmfjproject.R;
import com.welnevia.app.kwmfjproject.base.BaseActivity;
import com.welnevia.app.kwmfjproject.bean.CourseInfo;

import app.helper.ImageLoader;

/**
 * Course detail: shows the "course" extra and opens its materials for the "type" extra.
 */
public class CourseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        // Callers must set this extra; without it, course is null and the getters below throw.
        CourseInfo course = (CourseInfo) getIntent().getSerializableExtra("course");
        initTitleBar(getString(R.string.course_title));
        ImageLoader.loadImageFromPathOrUrl(this, course.getIndexUrl(), findViewById(R.id.iv_course));
        ((TextView) findViewById(R.id.tv_course_name)).setText(course.getCourseName());
        ((TextView) findViewById(R.id.tv_course_count)).setText(getString(R.string.course_count, course.getCourseNum(), course.getBuyNum()));
        ((TextView) findViewById(R.id.tv_course_money)).setText(getString(R.string.course_money, course.getMoney()));
        ((TextView) findViewById(R.id.tv_course_intro)).setText(course.getIntro());
        findViewById(R.id.btn_materials).setOnClickListener(v -> {
            Intent intent = new Intent(this, DownLoadZlActivity.class);
            // The type string is read again from this activity's intent at click time and passed
            // on unchanged; it does not come from course.
            intent.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intent);
        });
    }
}
