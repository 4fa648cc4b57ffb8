package app.tree

/**
 * 提供 TreeNode 的接口
 */
interface NodeProvider {
    val node: TreeNode?
}
