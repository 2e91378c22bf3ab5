/*
 * Shows four fixed question-and-answer pairs, read from string resources, in a ListView; tapping a
 * row opens a dialog with that pair's question as the title and its answer as the message.
 * ItemAdapter owns the only list of items. It inflates each row through a view holder and
 * refreshes the list after every add. The click listener reads back that same list by row
 * position.
 */
package com.eldanor.home.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ProblemActivity extends BaseActivity {

    /**
     * Filled by ProblemActivity_ViewBinding, which assigns this field directly, so it must not be
     * private.
     */
    @BindView(R.id.lv_item_problem)
    ListView mItemView;

    private ItemAdapter mItemAdapter;

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        getTitleBar().setLeftText(R.string.profile_problem);
        setupItemView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_problem;
    }

    /**
     * 设置列表
     */
    private void setupItemView() {
        // The adapter is attached before loadItems, so each addItem's notifyDataSetChanged redraws
        // the visible list.
        mItemView.setOnItemClickListener(onItemClickListener);
        mItemAdapter = new ItemAdapter(this);
        mItemView.setAdapter(mItemAdapter);
        loadItems();
    }

    /**
     * This runs at construction, before initial, but mItemAdapter is only read when a row is
     * clicked, and by then setupItemView has assigned it.
     */
    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The row position is used directly as the list index, since the list has no header
            // rows and getItemId returns the position.
            Item item = mItemAdapter.findItem(i);
            AlertDialog dialog = new AlertDialog.Builder(ProblemActivity.this)
                    .setTitle(item.ask)
                    .setMessage(item.answer)
                    .create();
            dialog.show();
        }
    };

    /**
     * Items appear in the order added, so question 1 is row 0 and question 4 is row 3.
     */
    private void loadItems() {
        mItemAdapter.addItem(new Item(getString(R.string.problem_ask_1), getString(R.string.problem_answer_1)));
        mItemAdapter.addItem(new Item(getString(R.string.problem_ask_2), getString(R.string.problem_answer_2)));
        mItemAdapter.addItem(new Item(getString(R.string.problem_ask_3), getString(R.string.problem_answer_3)));
        mItemAdapter.addItem(new Item(getString(R.string.problem_ask_4), getString(R.string.problem_answer_4)));
    }

    /**
     * 问题条目
     */
    private class Item {

        public String ask;

        public String answer;

        public Item(String ask, String answer) {
            this.ask = ask;
            this.answer = answer;
        }
    }

    /**
     * 条目加载适配器
     */
    private class ItemAdapter extends BaseAdapter {

        private List<Item> data;

        private LayoutInflater inflater;

        public ItemAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.data = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is simply the position, so item ids change if the list order ever changes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                // attachToRoot is false because the ListView attaches the row itself; the parent
                // is still passed so the row's layout params resolve.
                view = inflater.inflate(R.layout.item_problem, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                // Recycled rows carry their holder in the tag, which skips the findViewById
                // lookups.
                viewHolder = (ViewHolder) view.getTag();
            }
            Item item = data.get(i);
            viewHolder.askView.setText(item.ask);
            viewHolder.answerView.setText(item.answer);
            return view;
        }

        public boolean addItem(Item item) {
            if (data.add(item)) {
                // Tells the ListView the count changed so it queries getCount and getView again.
                notifyDataSetChanged();
                return true;
            }
            return false;
        }

        /**
         * This is getItem typed as Item; an index outside 0 to getCount()-1 throws
         * IndexOutOfBoundsException.
         */
        public Item findItem(int i) {
            return data.get(i);
        }

        class ViewHolder {

            TextView askView, answerView;

            public ViewHolder(View view) {
                this.askView = view.findViewById(R.id.tv_ask_item);
                this.answerView = view.findViewById(R.id.tv_answer_item);
            }
        }
    }
}
