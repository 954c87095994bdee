/*
 * Immutable holder of six constructor-set values; as a plain class, its equality compares
 * references.
 */
package co.classplus.app.data.model.studentprofile.batch

class BatchProgressModel(val id: String, val type: String, val name: String, val progress: Int, val displayTime: String, val isCompleted: Boolean)
