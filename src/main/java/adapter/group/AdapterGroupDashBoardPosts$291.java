/*
 * Converts each hashtag item to display text for a HashtagView: prepare casts the item to
 * SimleHashTagModel and returns its title wrapped in a SpannableString.
 */
package adapter.group;

import android.text.SpannableString;

import com.greenfrvr.hashtagview.HashtagView;

final class AdapterGroupDashBoardPosts$291 implements HashtagView.DataTransform {
    final AdapterGroupDashBoardPosts adapter;

    AdapterGroupDashBoardPosts$291(AdapterGroupDashBoardPosts adapter) {
        this.adapter = adapter;
    }

    @Override
    public final CharSequence prepare(Object o) {
        model.SimleHashTagModel tagModelObject = (model.SimleHashTagModel) o;
        return new SpannableString(tagModelObject.getTitle());
    }
}
