/*
 * Adds a mutable enabled flag, true by default, to tree nodes.
 */
package app.tree

abstract class ToggleNode : TreeNode() {
    var enabled: Boolean = true
}
