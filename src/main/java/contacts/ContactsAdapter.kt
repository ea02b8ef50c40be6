/*
 * Keeps the edit-rider screen's emergency contacts in the adapter's items and updates only the
 * affected row with the matching notify call. A contact is matched by its server uuid or, before
 * it is saved, by its local uniqueId.
 */
package contacts

import android.view.ViewGroup
import app.adapter.ItemListAdapter
import app.contact.model.ContactEntry
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactList.EmergencyContactItemRowView
import us.cylevik.common.view.ItemViewHolder

/** The rider's emergency contacts on the edit-rider screen; a tap opens the contact editor. */
class ContactsAdapter : ItemListAdapter<ContactEntry, EmergencyContactItemRowView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(EmergencyContactItemRowView(parent.context))

    /** Removes the contact with this uuid, or, for one not saved yet, this uniqueId. */
    fun removeByUuid(id: String?) {
        // Only the first row matching on either id is removed.
        val at = items.indexOfFirst { it.uuid == id || it.uniqueId == id }
        if (at < 0) return
        items.removeAt(at)
        notifyItemRemoved(at)
    }

    /** Replaces the row of the same contact (uuid or uniqueId), else adds it at the end. */
    fun addItem(item: ContactEntry) {
        // A null id on the new entry never matches. For example, with rows [uuid u1, uniqueId k2],
        // an entry with uniqueId k2 replaces row 1, while one with uuid u9 is appended and
        // notified at index 2.
        val at = items.indexOfFirst { (item.uuid != null && it.uuid == item.uuid) || (item.uniqueId != null && it.uniqueId == item.uniqueId) }
        if (at >= 0) { items[at] = item; notifyItemChanged(at) } else { items.add(item); notifyItemInserted(items.lastIndex) }
    }
}
