/*
 * Shows a single-choice list of eight light modes, marks the mode passed to newInstance, and
 * reports the chosen mode when the user taps the title bar's save action. newInstance stores the
 * starting mode in the arguments, and initial reads it into currentMode before it builds the title
 * bar and list, so both the preselection and the save handler see it. Item taps replace
 * currentMode with the adapter's select result. On save, the fragment posts currentMode on the
 * default EventBus as a Message, with what set to ActionLightFragment.WHAT_OPTION_MODE and arg1
 * holding the mode, and then removes itself.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.adapter.ChoiceAdapter;

import org.greenrobot.eventbus.EventBus;

public class OptionModeFragment extends BaseFragment{

    @BindView(R.id.lv_choice_option_mode) ListView mChoiceView;

    private ChoiceAdapter mChoiceAdapter;
    private int currentMode;

    private static final String KEY_MODE = "key_mode";

    /**
     * Stores the starting mode in the arguments bundle, which is kept when the fragment is
     * recreated; initial reads it back under KEY_MODE.
     */
    public static OptionModeFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt(KEY_MODE, mode);
        OptionModeFragment fragment = new OptionModeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        // getArguments() is set only when the fragment was built through newInstance.
        currentMode = getArguments().getInt(KEY_MODE);

        // currentMode must be read before setupOptionView runs, because loadChoices passes it to
        // select for the preselection.
        setupTitleBar();
        setupOptionView();
    }

    private void setupTitleBar() {
        getTitleBar().setLeftText(R.string.action_mode_select);
        getTitleBar().setRightText(R.string.app_save);
        getTitleBar().setRightVisibility(View.VISIBLE);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = Message.obtain();
                // event id of a saved mode selection
                msg.what = ActionLightFragment.WHAT_OPTION_MODE;
                // If the user never taps an item, arg1 is the mode given to newInstance, because
                // loadChoices ignores what select returns.
                msg.arg1 = currentMode;
                EventBus.getDefault().post(msg);
                removeFragment();
            }
        });
    }

    private void setupOptionView() {
        // The listener field is assigned by its initializer when the fragment is constructed, so
        // it is already non-null here.
        mChoiceView.setOnItemClickListener(onItemClickListener);

        mChoiceAdapter = new ChoiceAdapter(getContext());
        mChoiceView.setAdapter(mChoiceAdapter);

        loadChoices();
    }

    /**
     * Choices are added in a fixed order, and select receives currentMode here and the tapped
     * position in the click listener, so a mode is used as a list position: mode 0 goes to the
     * action_light_mode1 row and mode 7 to the action_light_mode8 row.
     */
    private void loadChoices() {
        mChoiceAdapter.addChoice(new ChoiceAdapter.Choice(getString(R.string.action_light_mode1)));
        mChoiceAdapter.addChoice(new ChoiceAdapter.Choice(getString(R.string.action_light_mode2)));
        mChoiceAdapter.addChoice(new ChoiceAdapter.Choice(getString(R.string.action_light_mode3)));
        mChoiceAdapter.addChoice(new ChoiceAdapter.Choice(getString(R.string.action_light_mode4)));
        mChoiceAdapter.addChoice(new ChoiceAdapter.Choice(getString(R.string.action_light_mode5)));
        mChoiceAdapter.addChoice(new ChoiceAdapter.Choice(getString(R.string.action_light_mode6)));
        mChoiceAdapter.addChoice(new ChoiceAdapter.Choice(getString(R.string.action_light_mode7)));
        mChoiceAdapter.addChoice(new ChoiceAdapter.Choice(getString(R.string.action_light_mode8)));
        // Called only after all eight choices are added, so the index being preselected already
        // exists in the adapter.
        mChoiceAdapter.select(currentMode);
    }

    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Stores what select returns rather than position itself, so the saved value follows the
            // adapter.
            currentMode = mChoiceAdapter.select(position);
        }
    };

    @Override
    protected int getLayoutResId() {
        // This layout must contain lv_choice_option_mode, because the view binding requires that
        // ListView.
        return R.layout.fragment_option_mode;
    }

}
