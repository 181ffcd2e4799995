/*
 * Runs the editing screen for the images passed in the starting intent's "images" extra. onCreate
 * wraps each image in a PuzzleItem, fills the tools menu and calls setEditorMode. That method
 * swaps between a TemplateEditor over every item and a FreeEditor over the items before the first
 * separator. Before each swap the outgoing editor's state is stored in StateStore under its
 * class's simple name, and it is reloaded for the new editor. pickImage keeps the target image in
 * pendingImage until onActivityResult hands the chosen path to the current editor. saveImage
 * exports the editor's bitmap and writes it on a background task.
 */
package com.prisario.photoeditor.puzzle.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import alterel.phone.memory.booster.cleaner.R;

import app.photo.core.state.StateStore;

import com.prisario.photoeditor.puzzle.editor.free.FreeEditor;
import com.prisario.photoeditor.puzzle.editor.free.ToolsFactory;
import com.prisario.photoeditor.puzzle.editor.template.TemplateEditor;
import com.prisario.photoeditor.puzzle.select.FolderDialog;
import com.prisario.photoeditor.puzzle.select.PuzzleSelectActivity;
import com.prisario.photoeditor.puzzle.select.SelectImage;
import com.lb.library.DensityUtils;
import com.lb.library.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class PuzzleActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared item list: TemplateEditor gets this same list object, while FreeEditor gets a
     * separate prefix list, and removeItem mutates it in place.
     */
    private final ArrayList<PuzzleItem> puzzleItems = new ArrayList<PuzzleItem>();
    private ViewGroup editorContainer;
    private ToolsMenu toolsMenu;
    private PuzzleEditor editor;
    private FolderDialog imageSelector;
    /**
     * Set by pickImage, then read and cleared in onActivityResult for request code 1.
     */
    private SelectImage pendingImage;
    private View saveButton;
    /**
     * Read from the "save_image_scale" extra, defaulting to 1.0 when absent; only exposed through
     * getSaveImageScale here.
     */
    private float saveImageScale;

    static {
        // Lets AppCompat views inflate vector drawables from resources on every screen of this
        // class.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Returns silently with no items, and refuses with a toast when the available space is at or
     * below 50,000,000. Out-of-memory and null-pointer failures during export end up in the same
     * saving-failure toast as a null bitmap.
     */
    public void saveImage() {
        if (puzzleItems.isEmpty()) {
            return;
        }
        long availableSpace = DensityUtils.getAvailableSpace();
        if (availableSpace <= 50000000) {
            ToastUtils.show(this, Toast.LENGTH_LONG, getResources().getString(R.string.space_is_running_out_of));
            return;
        }
        Bitmap bitmap = null;
        try {
            bitmap = editor.exportBitmap();
        } catch (OutOfMemoryError | NullPointerException exception) {
            exception.printStackTrace();
        }
        if (bitmap == null) {
            ToastUtils.show(this, Toast.LENGTH_SHORT, getResources().getString(R.string.photoeditor_saving_failure));
            return;
        }
        // The target directory comes from the "save_dir" extra, or is null when there is no
        // intent.
        SaveImageTask saveImageTask = new SaveImageTask(getApplicationContext(), bitmap, getIntent() != null ? getIntent().getStringExtra("save_dir") : null);
        saveImageTask.setListener(new SaveListener(this));
        // Each save creates its own cached thread pool to run the task.
        saveImageTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        List<SelectImage> images = intent.getParcelableArrayListExtra("images");
        // Without images there is nothing to edit: the screen closes before setContentView.
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        saveImageScale = intent.getFloatExtra("save_image_scale", 1.0f);
        toolsMenu = new ToolsMenu(this);
        toolsMenu.setItems(ToolsFactory.create(0));
        // Items keep the intent's order, one PuzzleItem per image.
        puzzleItems.clear();
        for (int i = 0; i < images.size(); i++) {
            PuzzleItem item = new PuzzleItem(this, images.get(i));
            puzzleItems.add(item);
        }
        setContentView(R.layout.activity_puzzle_editor);
        editorContainer = findViewById(R.id.puzzle_editor_container);
        saveButton = findViewById(R.id.puzzle_save);
        saveButton.setOnClickListener(this);
        findViewById(R.id.puzzle_back).setOnClickListener(this);
        // Must follow setContentView, because setEditorMode attaches the new editor to
        // editorContainer.
        setEditorMode(toolsMenu.getSelected());
        // Paired with StateStore.unregister in onDestroy.
        StateStore.register(this);
    }

    /**
     * Position 0 maps to mode 1 (template editor over the full list), and any other position maps
     * to mode 0 (free editor); for example, position 2 gives mode 0 and a FreeEditor.
     * saveEditorState must run before editor is replaced so the outgoing editor's state is kept;
     * on the first call editor is null and nothing is stored.
     */
    public void setEditorMode(int position) {
        int mode = position == 0 ? 1 : 0;
        toolsMenu.setSelected(position);
        saveEditorState();
        if (mode == 0) {
            // The free editor only takes the items before the first separator.
            ArrayList<PuzzleItem> freeItems = new ArrayList<PuzzleItem>();
            for (PuzzleItem item: puzzleItems) {
                if (item.isSeparator()) {
                    break;
                }
                freeItems.add(item);
            }
            // For example, items [A, B, separator, C] give the free editor [A, B].
            editor = new FreeEditor(this, freeItems);
        } else {
            editor = new TemplateEditor(this, puzzleItems);
        }
        editor.setContainer(editorContainer);
        if (editor != null) {
            // The key is the class's simple name, so each editor kind gets back the last state
            // saved by an editor of the same kind.
            Object state = StateStore.load(editor.getClass().getSimpleName());
            if (state != null) {
                editor.restoreState(state);
            }
        }
    }

    private void saveEditorState() {
        if (editor != null) {
            StateStore.save(editor.getClass().getSimpleName(), editor.saveState());
        }
    }

    /**
     * A disabled button is also dimmed to 60% opacity.
     */
    final void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
        saveButton.setAlpha(enabled ? 1.0f : 0.6f);
    }

    /**
     * Does nothing unless the template editor is active.
     */
    public void applyTemplate() {
        if (editor instanceof TemplateEditor) {
            ((TemplateEditor) editor).getTemplatePanel().apply();
        }
    }

    /**
     * Created on first use and reused afterward; onDestroy dismisses it if it exists.
     */
    public FolderDialog getImageSelector() {
        if (imageSelector == null) {
            imageSelector = new FolderDialog(this);
        }
        return imageSelector;
    }

    public ToolsMenu getToolsMenu() {
        return toolsMenu;
    }

    public float getSaveImageScale() {
        return saveImageScale;
    }

    /**
     * Request code 1 links the result back to pendingImage in onActivityResult. The action string
     * puts PuzzleSelectActivity into pick mode.
     */
    public void pickImage(SelectImage dest) {
        pendingImage = dest;
        Intent intent = new Intent(this, PuzzleSelectActivity.class);
        intent.setAction("action_pick_image");
        startActivityForResult(intent, 1);
    }

    /**
     * Removes the item and its StateStore entry, then every remaining item in the same group. Save
     * is disabled only when the list ends empty. For example, removing A from [A(g1), B(g1),
     * C(g2)] also drops B and leaves [C], with save still enabled.
     */
    public void removeItem(PuzzleItem puzzleItem) {
        puzzleItems.remove(puzzleItem);
        StateStore.remove(puzzleItem.getPath());
        if (!puzzleItems.isEmpty()) {
            ArrayList<PuzzleItem> removeItems = new ArrayList<PuzzleItem>();
            for (PuzzleItem item: puzzleItems) {
                if (puzzleItem.getGroup().equals(item.getGroup())) {
                    removeItems.add(item);
                }
            }
            if (removeItems.isEmpty()) {
                return;
            }
            puzzleItems.removeAll(removeItems);
            if (!puzzleItems.isEmpty()) {
                return;
            }
        }
        setSaveEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For code 1, the pick is recorded in StateStore before the editor sees it, and
        // pendingImage is cleared whether or not a path came back. Code 2 passes the path with no
        // target image.
        if (1 == requestCode) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dest = intent.getData().getPath();
                if (dest != null) {
                    StateStore.recordPick(pendingImage, dest);
                    editor.onResult(requestCode, pendingImage, dest);
                }
            }
            pendingImage = null;
        } else if (2 == requestCode) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dest = intent.getData().getPath();
                editor.onResult(requestCode, null, dest);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.puzzle_back) {
            onBackPressed();
        } else if (view.getId() == R.id.puzzle_save) {
            saveImage();
        }
    }

    @Override
    protected void onDestroy() {
        // Saves the current editor's state while it still exists, then unregisters from StateStore
        // and releases the items and the dialog.
        saveEditorState();
        StateStore.unregister(this);
        puzzleItems.clear();
        if (imageSelector != null) {
            imageSelector.dismiss();
        }
        super.onDestroy();
    }
}
