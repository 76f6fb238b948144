/*
 * Shows a titled screen listing four contact categories, each built with a label, a type code and
 * an icon. Row taps go to a listener that is given this activity and can read the same list
 * through the static accessor.
 */
package com.torbevo.kalaok.activitys;

import android.view.View;
import android.widget.ListView;

import com.torbevo.kalaok.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SimpleListAdapter;
import unnamed.ContactsItemClickListener;
import unnamed.ContactsCategory;

/**
 * @description: 联系人操作页
 */
public class ContactsListActivity extends AbsTitleActivity {
    private ListView listView;
    private SimpleListAdapter<ContactsCategory> adapter = new SimpleListAdapter<ContactsCategory>();
    private List<ContactsCategory> items;

    /**
     * Static accessor for the category list. It returns null until initViews has run, because the
     * list is only created there.
     */
    public static List getItems(ContactsListActivity activity) {
        return activity.items;
    }

    @Override
    protected final String getTitleText() {
        return "联系人";
    }

    @Override
    protected final void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContactsItemClickListener(this));
        // Insertion order sets row order, so position 0 is the group category and position 3 the
        // "TO" category. setData comes last so the adapter receives the filled list.
        items = new ArrayList<ContactsCategory>();
        items.add(new ContactsCategory(this, "群组", "GROUP", R.drawable.tab_contacts_group));
        items.add(new ContactsCategory(this, "好友", "BOTH", R.drawable.tab_group_normal));
        items.add(new ContactsCategory(this, "关注", "FROM", R.drawable.tab_contacts_to_me));
        items.add(new ContactsCategory(this, "粉丝", "TO", R.drawable.tab_contacts_my_watch));
        adapter.setData(items);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_contacts_list;
    }
}
