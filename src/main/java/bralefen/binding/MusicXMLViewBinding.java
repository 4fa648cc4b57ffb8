package bralefen.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldanex.musicxmlmodule.R;
import com.peldanex.musicxmlmodule.musicXML.MusicXMLV2Layout;

/** Binding of music_activity_music_xml_view (the score view test screen): views only, no variables. */
public class MusicXMLViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout musicXMLContainer;

    @NonNull
    public final ScoreScaleView scoreScaleView;

    @NonNull
    public final MusicXMLV2Layout musicXMLView;

    public MusicXMLViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        musicXMLContainer = (FrameLayout) root;
        scoreScaleView = root.findViewById(R.id.scoreScaleView);
        musicXMLView = root.findViewById(R.id.musicXMLView);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /** Scales its content so that the content's width fits a given width. */
    public static class ScoreScaleView extends FrameLayout {
        private float scale = 1f;

        public ScoreScaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        /** Scale so that the content (measured at this view's width) fills [width]; a zero size leaves it as is. */
        public ScoreScaleView fitWidth(int width) {
            int own = getWidth();
            scale = (width > 0 && own > 0) ? (float) width / own : 1f;
            return this;
        }

        public void refresh() {
            setPivotX(0f);
            setPivotY(0f);
            setScaleX(scale);
            setScaleY(scale);
            invalidate();
        }
    }
}
