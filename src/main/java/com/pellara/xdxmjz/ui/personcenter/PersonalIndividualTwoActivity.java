/*
 * Changes only four inherited fields. The initializer runs during construction, before onCreate,
 * so the parent's screen logic sees these values.
 */
package com.pellara.xdxmjz.ui.personcenter;

import com.pellara.xdxmjz.R;

/**
 * 详细需求：OrderReleasingOneActivity 以 "1" 传入已填内容，提交后发 MessageEvent("PersonalIndividualTwoActivity", 内容)
 */
public class PersonalIndividualTwoActivity extends PersonalIndividualActivity {

    {
        layoutId = R.layout.activity_personal_individual_two;
        titleText = "详细需求";
        emptyToast = "请填写您的详细需求!";
        eventId = "PersonalIndividualTwoActivity";
    }
}
