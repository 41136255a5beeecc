/*
 * Kotlin one-argument callback that unboxes its Boolean argument and passes it to the personal
 * page activity's input-enabled setter, returning that setter's result. A null argument throws on
 * unboxing.
 */
package com.vivo.space.forum.activity;

import kotlin.jvm.functions.Function1;

public final class PersonalPageBooleanCallback implements Function1 {
    public final PersonalPageWithTabActivity activity;

    public PersonalPageBooleanCallback(PersonalPageWithTabActivity personalPageWithTabActivity) {
        this.activity = personalPageWithTabActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        PersonalPageWithTabActivity personalPageWithTabActivity = this.activity;
        return PersonalPageWithTabActivity.setInputEnabled(personalPageWithTabActivity, booleanValue);
    }
}
