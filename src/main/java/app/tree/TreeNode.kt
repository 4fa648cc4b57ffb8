/*
 * A base tree node whose children list may be null or empty.
 */
package app.tree

abstract class TreeNode {
    abstract val children: List<TreeNode>?
}
