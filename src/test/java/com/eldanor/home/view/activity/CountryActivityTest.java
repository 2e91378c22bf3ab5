/*
 * Checks that a country picked from the country list reaches the sign-up form that asked for it. A
 * RegisterFragment is hosted in a CountryActivity, and its code label starts a second
 * CountryActivity, which the test builds from the started intent. Picking a row must finish that
 * second screen and rewrite the label on the first.
 */
package com.eldanor.home.view.activity;

import static com.eldanor.home.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldanor.home.R;
import com.eldanor.home.view.fragment.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {

    @Test
    public void aPickedCountryReachesTheScreenThatAsked() {
        // the sign-up screen, hosted as in RegisterFragmentTest
        CountryActivity signUp = Robolectric.buildActivity(CountryActivity.class).setup().get();
        signUp.addFragment(new RegisterFragment());
        idle();
        TextView label = signUp.findViewById(R.id.tv_country_code_register);

        label.performClick();
        Intent intent = shadowOf(signUp).getNextStartedActivity();
        assertEquals(CountryActivity.class.getName(), intent.getComponent().getClassName());
        // The test passes no result between the two screens itself, so the new label text has to
        // come back through the app's own path.
        Activity country = Robolectric.buildActivity(CountryActivity.class, intent).setup().get();
        RecyclerView list = country.findViewById(R.id.rv_code_code);
        // Adapter position 4 holds United States; once it is picked, the label shows the name
        // followed by its dialling code, 1.
        TextView row = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_country_code);
        assertEquals("United States", row.getText().toString());

        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        assertTrue(country.isFinishing());
        assertEquals("United States 1", label.getText().toString());
    }
}
