/*
 * Callback interface told once the page has finished rendering.
 */
package app.score

interface RenderListener {
    fun onRenderFinished()
}
