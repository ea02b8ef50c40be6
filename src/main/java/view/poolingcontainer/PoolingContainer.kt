package view.poolingcontainer

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.descendants

private val listenerHolderTag = R.id.pooling_container_listener_holder_tag

/**
 * Calls view pooling callback on all views in this hierarchy, releasing the references
 */
fun View.disposeAll() {
	// allViews includes this view itself, unlike descendants in disposeChildren.
	allViews.forEach {
		it.getOrCreateListenerHolder().dispose()
	}
}

/**
 * Calls view pooling callback on all views in this viewGroup's children, releasing the references
 */
fun ViewGroup.disposeChildren() {
	descendants.forEach {
		it.getOrCreateListenerHolder().dispose()
	}
}

/**
 * A view with no holder gets a new, empty one stored in its tag, so disposing it still succeeds.
 */
private fun View.getOrCreateListenerHolder(): PoolingContainerListenerHolder =
	getTag(listenerHolderTag) as PoolingContainerListenerHolder? ?: PoolingContainerListenerHolder().also {
		setTag(listenerHolderTag, it)
	}


private val isPoolingContainerTag = R.id.is_pooling_container_tag

/**
 * Marks this view as an explicit view pooling container
 */
fun View.setPoolingContainer(value: Boolean) {
	// Kept under its own tag id, apart from the listener holder.
	setTag(isPoolingContainerTag, value)
}
