/*
 * Shows batch items as rows, each with a checkbox for completion and a seek bar for progress, and
 * reports user edits through a callback. The adapter owns the item list and the callback. Each
 * bind passes the current callback to the view holder, which puts fresh listeners on the row. A
 * callback set after rows are bound reaches them only once they are bound again.
 */
package app.userprofile.batch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import co.classplus.app.data.model.studentprofile.batch.BatchProgressModel
import co.jones.yomdi.R

class BatchProgressAdapter(@JvmField val showProgress:Boolean) : RecyclerView.Adapter<BatchProgressViewHolder>() {

    @JvmField
    var callback: BatchProgressCallback? = null

    @JvmField
    var items: ArrayList<BatchProgressModel> = ArrayList(0)

    interface BatchProgressCallback {
        fun onStatusChanged(isCompleted:Boolean, itemId:String)
        fun onProgressUpdated(position:Int, itemType:String, progress:Int, displayTime:String)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies the given items into the adapter's own list and redraws every row, since no change
     * detail is computed.
     */
    fun replaceItems(items: ArrayList<BatchProgressModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BatchProgressViewHolder, position: Int) {
        holder.bind(this.items[position], this.callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchProgressViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_profile_batch_item, parent, false)
        return BatchProgressViewHolder(view, showProgress)
    }

    fun setCallback(callback: BatchProgressCallback) {
        this.callback = callback
    }
}

class BatchProgressViewHolder(view: View, showProgress: Boolean) : RecyclerView.ViewHolder(view) {
    private val box: CheckBox = view.requireViewById(R.id.status)
    private val bar: SeekBar = view.requireViewById(R.id.progress)

    init {
        // Fixed per holder at creation; the bar is still bound below, only hidden.
        if (!showProgress) bar.visibility = View.GONE
    }

    fun bind(item: BatchProgressModel, callback: BatchProgressAdapter.BatchProgressCallback?) {
        box.text = item.name
        box.isChecked = item.isCompleted
        // The click listener runs after the checkbox toggles, so isChecked is the new state.
        box.setOnClickListener { callback?.onStatusChanged(box.isChecked, item.id) }
        bar.progress = item.progress
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Reports once when the drag ends, not on each progress step; the position is
            // RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                callback?.onProgressUpdated(bindingAdapterPosition, item.type, bar.progress, item.displayTime)
            }
        })
    }
}
