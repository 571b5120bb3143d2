/*
 * Routes data-binding requests for this package's six layouts to their binding classes.
 * getDataBinder turns a layout resource id into a small internal code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the string expected for
 * that layout and constructs the matching binding. getLayoutId goes the other way, from a tag
 * string to a resource id. Two nested holder classes keep the BR-id-to-name table and the
 * tag-to-layout table, and collectDependencies adds the base-adapters mapper beside this one.
 */
package io.valvonia.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.valvonia.sdk.databinding.ViewFeedbackFormContentBindingImpl;
import io.valvonia.sdk.databinding.ViewFeedbackOptionItemBindingImpl;
import io.valvonia.sdk.databinding.ViewFeedbackOptionsBindingImpl;
import io.valvonia.sdk.databinding.ViewFeedbackRatingNumberBindingImpl;
import io.valvonia.sdk.databinding.ViewLoadingButtonBindingImpl;
import io.valvonia.sdk.databinding.ViewNumberRatingItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * stand for an unknown layout in getDataBinder.
   */
  private static final int LAYOUT_VIEWFEEDBACKFORMCONTENT = 1;

  private static final int LAYOUT_VIEWFEEDBACKOPTIONITEM = 2;

  private static final int LAYOUT_VIEWFEEDBACKOPTIONS = 3;

  private static final int LAYOUT_VIEWFEEDBACKRATINGNUMBER = 4;

  private static final int LAYOUT_VIEWLOADINGBUTTON = 5;

  private static final int LAYOUT_VIEWNUMBERRATINGITEM = 6;

  /**
   * Maps each layout resource id to its internal code, sized for the six entries put in the static
   * block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    // A layout needs an entry here for its case in getDataBinder to be reached; without one its id
    // falls through to the null return.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.valvonia.sdk.R.layout.view_feedback_form_content, LAYOUT_VIEWFEEDBACKFORMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.valvonia.sdk.R.layout.view_feedback_option_item, LAYOUT_VIEWFEEDBACKOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.valvonia.sdk.R.layout.view_feedback_options, LAYOUT_VIEWFEEDBACKOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.valvonia.sdk.R.layout.view_feedback_rating_number, LAYOUT_VIEWFEEDBACKRATINGNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.valvonia.sdk.R.layout.view_loading_button, LAYOUT_VIEWLOADINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.valvonia.sdk.R.layout.view_number_rating_item, LAYOUT_VIEWNUMBERRATINGITEM);
  }

  /**
   * Returns the binding for a single-root layout, or null when layoutId is not one of the six
   * layouts here. Example: R.layout.view_loading_button maps to code 5, and a root tagged
   * layout/view_loading_button_0 then yields a new ViewLoadingButtonBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // An untagged root throws rather than returning null, so a known layout id paired with a
      // bare view is treated as an error, not as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWFEEDBACKFORMCONTENT: {
          // The tag must match exactly, including the _0 suffix; any other tag throws
          // IllegalArgumentException naming the layout and the received tag.
          if ("layout/view_feedback_form_content_0".equals(tag)) {
            return new ViewFeedbackFormContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_feedback_form_content is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFEEDBACKOPTIONITEM: {
          if ("layout/view_feedback_option_item_0".equals(tag)) {
            return new ViewFeedbackOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_feedback_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFEEDBACKOPTIONS: {
          if ("layout/view_feedback_options_0".equals(tag)) {
            return new ViewFeedbackOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_feedback_options is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFEEDBACKRATINGNUMBER: {
          if ("layout/view_feedback_rating_number_0".equals(tag)) {
            return new ViewFeedbackRatingNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_feedback_rating_number is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADINGBUTTON: {
          if ("layout/view_loading_button_0".equals(tag)) {
            return new ViewLoadingButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_loading_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNUMBERRATINGITEM: {
          if ("layout/view_number_rating_item_0".equals(tag)) {
            return new ViewNumberRatingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_number_rating_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every code it holds
    // has a case that returns or throws.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null, and a known layout with an untagged
   * first view throws. Every other input also returns null, since no layout has a case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its layout resource id, returning 0 for a null or unknown
   * tag; e.g. layout/view_feedback_options_0 gives R.layout.view_feedback_options.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids an unboxing NullPointerException when the tag is not in the table.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the property name for a BR id, or null for an id outside 0 to 35, since SparseArray.get
   * returns null on a miss; e.g. 18 gives isLoading.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists exactly one dependency, the base-adapters mapper, so its entries are available alongside
   * this mapper's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so its table is built on first access, the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(36);

    static {
      // Ids run without gaps from 0 to 35, names in alphabetical order after _all, matching the
      // capacity of 36.
      sKeys.put(0, "_all");
      sKeys.put(1, "allowButtonClick");
      sKeys.put(2, "buttonText");
      sKeys.put(3, "buttonVisibility");
      sKeys.put(4, "closeButtonRotation");
      sKeys.put(5, "commentPlaceholder");
      sKeys.put(6, "commentVisibility");
      sKeys.put(7, "enable");
      sKeys.put(8, "fineprint");
      sKeys.put(9, "fineprintVisibility");
      sKeys.put(10, "imageFileUrl");
      sKeys.put(11, "imageVisibility");
      sKeys.put(12, "inTabletMode");
      sKeys.put(13, "instruction");
      sKeys.put(14, "instructionVisibility");
      sKeys.put(15, "intrusiveStyle");
      sKeys.put(16, "isCollapsed");
      sKeys.put(17, "isLeftAlignment");
      sKeys.put(18, "isLoading");
      sKeys.put(19, "isSubmitting");
      sKeys.put(20, "numberRatingVisibility");
      sKeys.put(21, "options");
      sKeys.put(22, "optionsAllowMultiSelect");
      sKeys.put(23, "optionsVisibility");
      sKeys.put(24, "question");
      sKeys.put(25, "question2");
      sKeys.put(26, "question2Visibility");
      sKeys.put(27, "questionVisibility");
      sKeys.put(28, "ratingMax");
      sKeys.put(29, "ratingMin");
      sKeys.put(30, "scaleLabelLeft");
      sKeys.put(31, "scaleLabelRight");
      sKeys.put(32, "starRatingVisibility");
      sKeys.put(33, "text");
      sKeys.put(34, "theme");
      sKeys.put(35, "title");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId; each key is layout/<name>_0, the same strings
   * getDataBinder compares tags against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/view_feedback_form_content_0", io.valvonia.sdk.R.layout.view_feedback_form_content);
      sKeys.put("layout/view_feedback_option_item_0", io.valvonia.sdk.R.layout.view_feedback_option_item);
      sKeys.put("layout/view_feedback_options_0", io.valvonia.sdk.R.layout.view_feedback_options);
      sKeys.put("layout/view_feedback_rating_number_0", io.valvonia.sdk.R.layout.view_feedback_rating_number);
      sKeys.put("layout/view_loading_button_0", io.valvonia.sdk.R.layout.view_loading_button);
      sKeys.put("layout/view_number_rating_item_0", io.valvonia.sdk.R.layout.view_number_rating_item);
    }
  }
}
