// Stand-in for XUpdate (proxy.IUpdateProxy) under the name the code uses: the update run a prompt belongs to; the
// code calls none of its members.
package update;

public interface UpdateProxy {
}
