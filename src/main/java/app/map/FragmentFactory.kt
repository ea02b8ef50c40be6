/*
 * Swaps the fragment shown in a container and tags it with its class name.
 */
package app.map

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Fragment swaps in a screen's container; a fragment is tagged with its class name so the screen finds it again. */
object FragmentFactory {
    fun replace(supportFragmentManager: FragmentManager, frameLayoutId: Int, fragment: Fragment, allowSaveInstance: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(frameLayoutId, fragment, fragment.javaClass.name)
        // commitAllowingStateLoss still commits after the activity has saved its state, where
        // commit would throw.
        if (allowSaveInstance) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}
