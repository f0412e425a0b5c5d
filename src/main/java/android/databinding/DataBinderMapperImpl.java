/*
 * Maps between three kinds of identifier used by data binding: a layout resource id plus the root
 * view's tag becomes a new generated binding object, a tag string becomes a layout id, and a small
 * integer id becomes a property name. getDataBinder pairs each known layout id with exactly one
 * expected tag and refuses views whose tag is missing or different. getLayoutId and
 * convertBrIdToString read static tables held in two nested holder classes, which the JVM fills
 * the first time each holder is touched. The class keeps no instance state, so every method
 * depends only on its arguments and those tables.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.ActivityFeedbackBinding;
import com.jx.mmvoice.databinding.ActivityMainBinding;
import com.jx.mmvoice.databinding.ActivitySearchBinding;
import com.jx.mmvoice.databinding.ActivitySplashBinding;
import com.jx.mmvoice.databinding.ActivityVoiceListBinding;
import com.jx.mmvoice.databinding.ActivityVoiceManagerBinding;
import com.jx.mmvoice.databinding.AddFavoriteLayoutBinding;
import com.jx.mmvoice.databinding.DelayTimeItemBinding;
import com.jx.mmvoice.databinding.DialogShareBinding;
import com.jx.mmvoice.databinding.DialogShowMsgBinding;
import com.jx.mmvoice.databinding.DirListviewItemBinding;
import com.jx.mmvoice.databinding.DirSingleChoiceLayoutBinding;
import com.jx.mmvoice.databinding.FavoriteItemBinding;
import com.jx.mmvoice.databinding.FloatPermissionLayoutBinding;
import com.jx.mmvoice.databinding.FlowItemBinding;
import com.jx.mmvoice.databinding.FragmentMainBinding;
import com.jx.mmvoice.databinding.FragmentMainItemBinding;
import com.jx.mmvoice.databinding.FragmentMainItemLayoutBinding;
import com.jx.mmvoice.databinding.FragmentPersonBinding;
import com.jx.mmvoice.databinding.FragmentSearchVoiceBinding;
import com.jx.mmvoice.databinding.ManagerBottomMenuBinding;
import com.jx.mmvoice.databinding.NewDirDialogLayoutBinding;
import com.jx.mmvoice.databinding.PopupCardBinding;
import com.jx.mmvoice.databinding.RenameDirDialogLayoutBinding;
import com.jx.mmvoice.databinding.SuspensionWindowLayoutBinding;
import com.jx.mmvoice.databinding.VoiceItemBinding;
import com.jx.mmvoice.databinding.WindowItemLayoutBinding;

import java.util.HashMap;

/**
 * Overrides all four DataBinderMapper lookups; the 27 layouts recognised by the switch are the
 * same 27 whose tags appear as keys in InnerLayoutIdLookup.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The class has no fields to set up, so any two instances behave the same.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Picks the case by layoutId first and only then checks the tag, so the tag rules below apply
   * only to recognised layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is read once and compared as "literal".equals(tag), so a tag that is not a String
    // fails the match and ends in the IllegalArgumentException instead of a ClassCastException.
    final Object tag = view.getTag();
    // The tag is only required for layouts this mapper knows; unknown layouts yield null.
    switch(layoutId) {
      // Case labels must be compile-time constants, so each R.layout field used here has to be
      // final; every case repeats the same null check, exact-match test and throw. For example,
      // layoutId R.layout.delay_time_item with tag "layout/delay_time_item_0" returns a new
      // DelayTimeItemBinding.
      case  R.layout.delay_time_item: {
        // Without this check a null tag would fail equals and reach the IllegalArgumentException;
        // testing it first gives a null tag its own RuntimeException and message.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // A fresh binding is constructed on every successful call; nothing is cached, so two calls
        // for the same view yield two distinct objects.
        if ("layout/delay_time_item_0".equals(tag)) {
          return new DelayTimeItemBinding(component, view);
        }
        // String concatenation prints the tag through its toString, or "null", so the message
        // shows whatever object was actually set on the view.
        throw new IllegalArgumentException("The tag for delay_time_item is invalid. Received: " + tag);
      }
      case  R.layout.suspension_window_layout: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/suspension_window_layout_0".equals(tag)) {
          return new SuspensionWindowLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suspension_window_layout is invalid. Received: " + tag);
      }
      case  R.layout.voice_item: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/voice_item_0".equals(tag)) {
          return new VoiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_item is invalid. Received: " + tag);
      }
      case  R.layout.window_item_layout: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/window_item_layout_0".equals(tag)) {
          return new WindowItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for window_item_layout is invalid. Received: " + tag);
      }
      case  R.layout.activity_feedback: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      // Matching is exact and per layout: a view tagged "layout/activity_main_0" passes only here,
      // and the same view passed with R.layout.activity_search throws in that case.
      case  R.layout.activity_main: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  R.layout.activity_search: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  R.layout.activity_splash: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  R.layout.activity_voice_list: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_voice_list_0".equals(tag)) {
          return new ActivityVoiceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_list is invalid. Received: " + tag);
      }
      case  R.layout.activity_voice_manager: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_voice_manager_0".equals(tag)) {
          return new ActivityVoiceManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_manager is invalid. Received: " + tag);
      }
      case  R.layout.add_favorite_layout: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/add_favorite_layout_0".equals(tag)) {
          return new AddFavoriteLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_favorite_layout is invalid. Received: " + tag);
      }
      case  R.layout.dialog_share: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  R.layout.dialog_show_msg: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_show_msg_0".equals(tag)) {
          return new DialogShowMsgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_show_msg is invalid. Received: " + tag);
      }
      case  R.layout.dir_listview_item: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dir_listview_item_0".equals(tag)) {
          return new DirListviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dir_listview_item is invalid. Received: " + tag);
      }
      case  R.layout.dir_single_choice_layout: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dir_single_choice_layout_0".equals(tag)) {
          return new DirSingleChoiceLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dir_single_choice_layout is invalid. Received: " + tag);
      }
      case  R.layout.favorite_item: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/favorite_item_0".equals(tag)) {
          return new FavoriteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for favorite_item is invalid. Received: " + tag);
      }
      case  R.layout.float_permission_layout: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/float_permission_layout_0".equals(tag)) {
          return new FloatPermissionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for float_permission_layout is invalid. Received: " + tag);
      }
      case  R.layout.flow_item: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/flow_item_0".equals(tag)) {
          return new FlowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for flow_item is invalid. Received: " + tag);
      }
      // fragment_main, fragment_main_item and fragment_main_item_layout share a name prefix but
      // are told apart only by the exact tag string, so "layout/fragment_main_item_0" is rejected
      // here.
      case  R.layout.fragment_main: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  R.layout.fragment_main_item: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_main_item_0".equals(tag)) {
          return new FragmentMainItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_item is invalid. Received: " + tag);
      }
      case  R.layout.fragment_main_item_layout: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_main_item_layout_0".equals(tag)) {
          return new FragmentMainItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_item_layout is invalid. Received: " + tag);
      }
      case  R.layout.fragment_person: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_person_0".equals(tag)) {
          return new FragmentPersonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person is invalid. Received: " + tag);
      }
      // Like every other case, this one leaves the switch only by returning or throwing; no case
      // falls through to the next label.
      case  R.layout.fragment_search_voice: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_search_voice_0".equals(tag)) {
          return new FragmentSearchVoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_voice is invalid. Received: " + tag);
      }
      case  R.layout.manager_bottom_menu: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/manager_bottom_menu_0".equals(tag)) {
          return new ManagerBottomMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for manager_bottom_menu is invalid. Received: " + tag);
      }
      case  R.layout.new_dir_dialog_layout: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/new_dir_dialog_layout_0".equals(tag)) {
          return new NewDirDialogLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_dir_dialog_layout is invalid. Received: " + tag);
      }
      case  R.layout.popup_card: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_card_0".equals(tag)) {
          return new PopupCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_card is invalid. Received: " + tag);
      }
      // Last recognised layout; adding a layout means adding a case here and a matching key in
      // InnerLayoutIdLookup.
      case  R.layout.rename_dir_dialog_layout: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/rename_dir_dialog_layout_0".equals(tag)) {
          return new RenameDirDialogLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rename_dir_dialog_layout is invalid. Received: " + tag);
      }
    }
    // Reached when layoutId matches no case, including 0, which getLayoutId returns for an unknown
    // tag; the tag is not examined on this path.
    return null;
  }

  /**
   * Array form of the lookup; neither the views array nor layoutId is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every call returns null, whatever layout id is given.
    return null;
  }

  /**
   * Resolves a tag to its layout id and uses 0 as the "not found" value, so a caller can pass the
   * result straight to getDataBinder and get null back.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows a null key and would also report no entry, so this guard gives the same 0
    // while skipping the table lookup.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers static initialisation of InnerLayoutIdLookup, which runs its
    // static block and fills the map before get returns.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing matters: returning a null Integer as int would throw
    // NullPointerException. "layout/voice_item_0" gives R.layout.voice_item, while
    // "layout/voice_item_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a property id into its name; ids with no entry produce null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so 2 gives "dirName", while 6 or -1 give
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for property names, indexed by the small integer ids that convertBrIdToString receives.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 6 matches the six entries put below, so the array holds them without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Keys are contiguous from 0 to 5 and are inserted in ascending order, which lets
      // SparseArray append each entry at the end of its sorted key array.
      sKeys.put(0, "_all");
      sKeys.put(1, "count");
      sKeys.put(2, "dirName");
      sKeys.put(3, "entity");
      sKeys.put(4, "listener");
      sKeys.put(5, "show");
    }
  }

  /**
   * Holder for the tag-to-layout table read by getLayoutId; it is initialised separately from
   * InnerBrLookup, so using one lookup does not fill the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity hint of 28 rounds up to a 32-slot table with a threshold of 24 under the
     * default 0.75 load factor, so the 27 puts below grow it once, to 64 slots.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key must equal, character for character, the tag literal tested for the same layout
      // in getDataBinder; insertion order has no effect on lookups.
      sKeys.put("layout/fragment_person_0", com.jx.mmvoice.R.layout.fragment_person);
      sKeys.put("layout/suspension_window_layout_0", com.jx.mmvoice.R.layout.suspension_window_layout);
      sKeys.put("layout/fragment_search_voice_0", com.jx.mmvoice.R.layout.fragment_search_voice);
      sKeys.put("layout/dir_listview_item_0", com.jx.mmvoice.R.layout.dir_listview_item);
      sKeys.put("layout/fragment_main_item_layout_0", com.jx.mmvoice.R.layout.fragment_main_item_layout);
      sKeys.put("layout/favorite_item_0", com.jx.mmvoice.R.layout.favorite_item);
      sKeys.put("layout/popup_card_0", com.jx.mmvoice.R.layout.popup_card);
      sKeys.put("layout/fragment_main_0", com.jx.mmvoice.R.layout.fragment_main);
      sKeys.put("layout/activity_voice_list_0", com.jx.mmvoice.R.layout.activity_voice_list);
      sKeys.put("layout/fragment_main_item_0", com.jx.mmvoice.R.layout.fragment_main_item);
      sKeys.put("layout/new_dir_dialog_layout_0", com.jx.mmvoice.R.layout.new_dir_dialog_layout);
      sKeys.put("layout/manager_bottom_menu_0", com.jx.mmvoice.R.layout.manager_bottom_menu);
      sKeys.put("layout/window_item_layout_0", com.jx.mmvoice.R.layout.window_item_layout);
      sKeys.put("layout/dialog_show_msg_0", com.jx.mmvoice.R.layout.dialog_show_msg);
      sKeys.put("layout/activity_search_0", com.jx.mmvoice.R.layout.activity_search);
      sKeys.put("layout/activity_feedback_0", com.jx.mmvoice.R.layout.activity_feedback);
      sKeys.put("layout/activity_voice_manager_0", com.jx.mmvoice.R.layout.activity_voice_manager);
      sKeys.put("layout/activity_main_0", com.jx.mmvoice.R.layout.activity_main);
      sKeys.put("layout/flow_item_0", com.jx.mmvoice.R.layout.flow_item);
      sKeys.put("layout/float_permission_layout_0", com.jx.mmvoice.R.layout.float_permission_layout);
      sKeys.put("layout/dir_single_choice_layout_0", com.jx.mmvoice.R.layout.dir_single_choice_layout);
      sKeys.put("layout/delay_time_item_0", com.jx.mmvoice.R.layout.delay_time_item);
      sKeys.put("layout/voice_item_0", com.jx.mmvoice.R.layout.voice_item);
      sKeys.put("layout/activity_splash_0", com.jx.mmvoice.R.layout.activity_splash);
      sKeys.put("layout/add_favorite_layout_0", com.jx.mmvoice.R.layout.add_favorite_layout);
      sKeys.put("layout/dialog_share_0", com.jx.mmvoice.R.layout.dialog_share);
      // Any layout added to the switch in getDataBinder needs an entry here too, or getLayoutId
      // returns 0 for its tag.
      sKeys.put("layout/rename_dir_dialog_layout_0", com.jx.mmvoice.R.layout.rename_dir_dialog_layout);
    }
  }
}
