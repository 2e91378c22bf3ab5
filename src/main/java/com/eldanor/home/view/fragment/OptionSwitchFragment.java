/*
 * Shows an off/on choice list, marks the state passed to newInstance, and reports the chosen state
 * when the user taps the title bar's save action. initial reads the state from the arguments
 * before it sets up the title bar and list. Item taps replace currentState with what the adapter's
 * select returns. On save, the fragment posts a Message on the default EventBus, with what set to
 * ActionLightFragment.WHAT_OPTION_SWITCH and arg1 holding the state, and then removes itself.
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

public class OptionSwitchFragment extends BaseFragment{

    @BindView(R.id.lv_choice_option_switch) ListView mChoiceView;

    private ChoiceAdapter mChoiceAdapter;
    private int currentState;

    /**
     * Because this key is public, other classes can read or write this argument directly.
     */
    public static final String KEY_STATE = "key_state";

    public static OptionSwitchFragment newInstance(int state) {
        Bundle args = new Bundle();
        args.putInt(KEY_STATE, state);
        OptionSwitchFragment fragment = new OptionSwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        currentState = getArguments().getInt(KEY_STATE);

        setupTitleBar();
        setupOptionView();
    }

    private void setupTitleBar() {
        getTitleBar().setLeftText(R.string.action_switch_select);
        getTitleBar().setRightText(R.string.app_save);
        getTitleBar().setRightVisibility(View.VISIBLE);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = Message.obtain();
                // event id of a saved switch selection
                msg.what = ActionLightFragment.WHAT_OPTION_SWITCH;
                // If the user never taps an item, arg1 is the state given to newInstance, because
                // loadChoices ignores what select returns.
                msg.arg1 = currentState;
                EventBus.getDefault().post(msg);
                removeFragment();
            }
        });
    }

    private void setupOptionView() {
        mChoiceView.setOnItemClickListener(onItemClickListener);

        mChoiceAdapter = new ChoiceAdapter(getContext());
        mChoiceView.setAdapter(mChoiceAdapter);

        loadChoices();
    }

    /**
     * Off is added first and on second, so select receives state 0 as the off row's position and
     * state 1 as the on row's.
     */
    private void loadChoices() {
        mChoiceAdapter.addChoice(new ChoiceAdapter.Choice(getString(R.string.action_off)));
        mChoiceAdapter.addChoice(new ChoiceAdapter.Choice(getString(R.string.action_on)));
        mChoiceAdapter.select(currentState);
    }

    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The saved value is select's result, not the raw position, as on the mode screen.
            currentState = mChoiceAdapter.select(position);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_option_switch;
    }

}
