/*
 * Supplies the hashtag view with each tag's display text, the title of the SimleHashTagModel item
 * wrapped in a SpannableString.
 */
package adapter.appDashboard;

import android.text.SpannableString;

import com.greenfrvr.hashtagview.HashtagView;

import model.SimleHashTagModel;

final class HashTagTransform2 implements HashtagView.DataTransform {
    final AdapterMainDashBoardPosts adapter;

    HashTagTransform2(AdapterMainDashBoardPosts adapter) {
        this.adapter = adapter;
    }

    @Override
    public CharSequence prepare(Object item) {
        // Items of any other type throw a ClassCastException here.
        SimleHashTagModel simleHashTagModel=(SimleHashTagModel)item;

        return new SpannableString(simleHashTagModel.getTitle());
    }
}
