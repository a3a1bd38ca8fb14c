/*
 * Turns each hashtag item into the text HashtagView draws: the model's title wrapped in a
 * SpannableString.
 */
package adapter.group;

import android.text.SpannableString;

import com.greenfrvr.hashtagview.HashtagView;

import model.SimleHashTagModel;

final class AdapterAllGroupPortfolioFeedByKeyHash$13 implements HashtagView.DataTransform {
    final AdapterAllGroupPortfolioFeedByKeyHash adapter;

    AdapterAllGroupPortfolioFeedByKeyHash$13(AdapterAllGroupPortfolioFeedByKeyHash adapter) {
        this.adapter = adapter;
    }

    @Override
    public final CharSequence prepare(Object obj) {
        // The cast requires the items passed to setData to be SimleHashTagModel instances.
        SimleHashTagModel item = (SimleHashTagModel) obj;
        return new SpannableString(item.getTitle());
    }
}
