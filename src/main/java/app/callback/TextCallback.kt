/*
 * Listener that receives updated content and title strings separately.
 */
package app.callback

interface TextCallback {
    fun onContentChanged(content: String)
    fun onTitleChanged(title: String)
}
