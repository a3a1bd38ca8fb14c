/*
 * Supplies display text to a HashtagView. Each item is cast to SimleHashTagModel and its title is
 * wrapped in a SpannableString, so an item of any other type throws ClassCastException.
 */
package adapter.portfolio;

import android.text.SpannableString;

import com.greenfrvr.hashtagview.HashtagView;

import model.SimleHashTagModel;

final class AdapterPortFolioDashBoardPosts$189
    implements HashtagView.DataTransform
{

    final AdapterPortFolioDashBoardPosts adapter;

    AdapterPortFolioDashBoardPosts$189(AdapterPortFolioDashBoardPosts adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final CharSequence prepare(Object obj)
    {
        return new SpannableString(((SimleHashTagModel)obj).getTitle());
    }
}
