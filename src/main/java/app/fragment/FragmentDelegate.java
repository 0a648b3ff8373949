/*
 * Describes a fragment as seen across a binder: state queries, setters and accessors, where
 * related fragments and other objects travel as binders.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

/**
 * FragmentDelegateProxy sends each method with an index that matches its place in this declaration
 * order, from isAdded as 0 through getUserVisibleHint as 25.
 */
public interface FragmentDelegate extends IInterface {

    boolean isAdded();

    boolean isDetached();

    boolean isInLayout();

    void onActivityResult(int requestCode, Intent data);

    void setTargetFragment(WrappedObject targetFragment);

    void setMenuVisible(boolean menuVisible);

    void setUserVisibleHint(boolean isVisibleToUser);

    void setHost(WrappedObject target);

    boolean isHidden();

    boolean isRemoving();

    void setHasOptionsMenu(boolean hasMenu);

    boolean isResumed();

    void setRetainInstance(boolean retainInstance);

    void startActivity(Intent intent);

    boolean isVisible();

    int getId();

    int getContainerId();

    Bundle getArguments();

    FragmentDelegate getParentFragment();

    FragmentDelegate getTargetFragment();

    WrappedObject getFragmentManager();

    WrappedObject getActivity();

    WrappedObject getResources();

    String getTag();

    boolean isStateSaved();

    boolean getUserVisibleHint();
}
