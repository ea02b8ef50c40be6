/*
 * Creates every row with the listener held at that moment, so setListener must run before rows are
 * created; rows made earlier keep a null listener.
 */
package contacts

import android.view.ViewGroup
import app.adapter.ItemListAdapter
import com.teltanix.hsd_android_v2.tripDetails.contact.ContactRowView
import us.cylevik.common.view.ItemViewHolder

/** The contact dialog's rows; each row hands its call or text taps to the listener. */
class ContactAdapter : ItemListAdapter<Contact, ContactRowView>() {
    private var listener: ContactListener? = null

    fun setListener(listener: ContactListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(ContactRowView(parent.context, listener))
}
