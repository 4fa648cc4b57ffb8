// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, proxy.IUpdatePrompter) under the name the code uses:
// the app's own update prompt, shown with the found update.
package update;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

public interface UpdatePrompter {
    void showUpdatePrompt(UpdateEntity updateEntity, UpdateProxy updateProxy, PromptEntity promptEntity);
}
