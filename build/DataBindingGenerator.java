/*
 * Parses every layout XML in a directory and writes Java source for each one whose root is tagged
 * as a data-binding layout: an abstract binding class and a concrete Impl. It always writes the
 * merged mapper as well. main loads all layouts into one name-sorted map before rendering
 * anything, because an include is typed by looking up the included layout's root in that same map.
 * collect walks each tagged layout depth-first into an ordered list of Slot records, and main
 * numbers them by list position. binding and impl then render that list as text, and both order
 * the fields through fields so that declarations, constructor parameters and casts line up. A
 * class is written only when the source directory has no file of that name, so a class already in
 * the sources takes precedence.
 */
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Writes the data-binding classes that Android's build would generate from the layouts: for each
 * layout whose root carries android:tag="layout/NAME_0", an abstract NameBinding (a public final
 * field per view with an id, camelCase of the id, typed by its tag; an include with an id gives a
 * field of the included layout's binding type) and its NameBindingImpl, unless the sources already
 * hold that class. It also writes the merged androidx.databinding.DataBinderMapperImpl.
 *
 * Run by the pom: java DataBindingGenerator.java RES_LAYOUT_DIR JAVA_SRC_DIR OUT_DIR APP_PACKAGE
 */
public class DataBindingGenerator {
    /**
     * Namespace URI of the android: attributes. getAttributeNS finds id and tag by this URI only
     * because the parser is made namespace-aware.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * One bindable position in a layout: the root, a view with an id, or an include with an id.
     * field is the Java field name, or null for a root without an id; such a root gets no field
     * but still takes slot 0. id is the part after the slash and forms the R.id reference.
     * includeLayout is set only for an include of a tagged layout. index is the slot's list
     * position and therefore its index in the generated bindings array.
     */
    static class Slot {
        String field;
        String type;
        String id;
        String includeLayout;
        int index;
    }

    /**
     * Takes four arguments in order: layout directory, source directory checked for existing
     * classes, output root and app package. Fewer than four throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        File layoutDir = new File(args[0]);
        File srcDir = new File(args[1]);
        File outDir = new File(args[2]);
        String appPackage = args[3];
        String bindingPackage = appPackage + ".databinding";
        File existing = new File(srcDir, bindingPackage.replace('.', '/'));
        File out = new File(outDir, bindingPackage.replace('.', '/'));
        // The package directory must exist before write runs, because Files.write does not create
        // parent directories.
        out.mkdirs();

        Map<String, Element> roots = new TreeMap<>();
        // listFiles returns null when the directory is missing or unreadable. In that case no
        // bindings are written, but the mapper still is.
        File[] files = layoutDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().endsWith(".xml")) {
                    continue;
                }
                // Strips the four characters of ".xml", so activity_main.xml gives the key
                // activity_main. That is also the name an include's @layout/ reference resolves
                // to.
                String name = file.getName().substring(0, file.getName().length() - 4);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                // A malformed layout makes parse throw, which aborts the whole run before any file
                // is written.
                Document document = factory.newDocumentBuilder().parse(file);
                roots.put(name, document.getDocumentElement());
            }
        }
        // TreeMap iterates in alphabetical order of layout name, so repeated runs over the same
        // files write the same output.
        for (Map.Entry<String, Element> entry : roots.entrySet()) {
            String name = entry.getKey();
            Element root = entry.getValue();
            // Only roots whose android:tag is exactly "layout/NAME_0" are bound, for example
            // layout/item_row_0 in item_row.xml. A missing tag reads as an empty string and never
            // matches.
            if (!("layout/" + name + "_0").equals(root.getAttributeNS(ANDROID, "tag"))) {
                continue;
            }
            String className = className(name);
            List<Slot> slots = new ArrayList<>();
            // The root always takes slot 0 whether or not it has an id. sViewsWithIds relies on
            // this by skipping index 0.
            Slot rootSlot = new Slot();
            rootSlot.type = viewType(root.getTagName());
            rootSlot.id = idName(root);
            rootSlot.field = rootSlot.id == null ? null : camel(rootSlot.id);
            slots.add(rootSlot);
            collect(root, slots, roots);
            // Numbers follow the document order that collect produced. The same numbers index the
            // generated bindings array, sIncludes and sViewsWithIds, so they must be set before
            // either class is rendered.
            for (int i = 0; i < slots.size(); i++) {
                slots.get(i).index = i;
            }
            if (!new File(existing, className + ".java").exists()) {
                write(new File(out, className + ".java"), binding(bindingPackage, appPackage, name, className, slots));
            }
            // The binding and its Impl are checked separately. A binding kept in the sources can
            // therefore still get a generated Impl, whose constructor calls it with the parameter
            // order that fields gives.
            if (!new File(existing, className + "Impl.java").exists()) {
                write(new File(out, className + "Impl.java"), impl(bindingPackage, appPackage, className, slots));
            }
        }
        // Written on every run, even when no layout is tagged. Its source refers to
        // appPackage.DataBinderMapperImpl, which this generator does not write.
        File mapperDir = new File(outDir, "androidx/databinding");
        mapperDir.mkdirs();
        write(new File(mapperDir, "DataBinderMapperImpl.java"),
                "package androidx.databinding;\n\n"
                + "/** The app's merged mapper, as Android's build writes it: the app's own mapper and its dependencies. */\n"
                + "public class DataBinderMapperImpl extends MergedDataBinderMapper {\n"
                + "    DataBinderMapperImpl() {\n"
                + "        addMapper(new " + appPackage + ".DataBinderMapperImpl());\n"
                + "    }\n"
                + "}\n");
    }

    /**
     * Walks parent's element children depth-first in document order, appending a slot for each
     * view with an id and each include with an id. Text and comment nodes are skipped. An include
     * is never descended into, and the included layout's views are not added. A view without an id
     * adds nothing itself, but its children are still visited.
     */
    private static void collect(Element parent, List<Slot> slots, Map<String, Element> roots) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element)) {
                continue;
            }
            Element element = (Element) node;
            String id = idName(element);
            if (element.getTagName().equals("include")) {
                // Turns "@layout/toolbar" into the map key "toolbar".
                String layout = element.getAttribute("layout").replace("@layout/", "");
                // An include without an id is dropped, since there would be no field to hold its
                // binding.
                if (id == null) {
                    continue;
                }
                Element included = roots.get(layout);
                Slot slot = new Slot();
                slot.id = id;
                slot.field = camel(id);
                // An included layout that is tagged gives a field of its binding type, written
                // with a __PKG__ placeholder that type later replaces. An untagged one is typed by
                // its root tag, and a layout not found in the map falls back to android.view.View.
                if (included != null && ("layout/" + layout + "_0").equals(included.getAttributeNS(ANDROID, "tag"))) {
                    slot.includeLayout = layout;
                    slot.type = "__PKG__." + className(layout);
                } else {
                    slot.type = included == null ? "android.view.View" : viewType(included.getTagName());
                }
                add(slots, slot);
                continue;
            }
            if (id != null) {
                Slot slot = new Slot();
                slot.id = id;
                slot.field = camel(id);
                slot.type = viewType(element.getTagName());
                add(slots, slot);
            }
            collect(element, slots, roots);
        }
    }

    /**
     * Keeps the first slot for each field name. A later id that camel-cases to the same name, such
     * as user_name after userName, is dropped and gets no index, field or R.id entry. A root with
     * a null field never matches, because equals(null) is false.
     */
    private static void add(List<Slot> slots, Slot slot) {
        for (Slot known : slots) {
            if (slot.field.equals(known.field)) {
                return;
            }
        }
        slots.add(slot);
    }

    /**
     * Returns the text after the first slash, so "@+id/title_text" gives "title_text". Returns
     * null when there is no android:id; a missing attribute reads as an empty string, so the empty
     * check covers the usual case.
     */
    private static String idName(Element element) {
        String id = element.getAttributeNS(ANDROID, "id");
        if (id == null || id.isEmpty()) {
            return null;
        }
        return id.substring(id.indexOf('/') + 1);
    }

    /**
     * A tag containing a dot is already a qualified class name and is used as is. The five listed
     * plain tags map to android.view, WebView maps to android.webkit, and any other plain tag is
     * placed in android.widget, so TextView becomes android.widget.TextView.
     */
    private static String viewType(String tag) {
        if (tag.contains(".")) {
            return tag;
        }
        switch (tag) {
            case "View":
            case "ViewGroup":
            case "ViewStub":
            case "SurfaceView":
            case "TextureView":
                return "android.view." + tag;
            case "WebView":
                return "android.webkit.WebView";
            default:
                return "android.widget." + tag;
        }
    }

    /**
     * Drops underscores and upper-cases the character after one, except at the very start.
     * "user_name_text" gives "userNameText", "_title" gives "title", and "a__b" gives "aB" because
     * the flag survives the second underscore. Other characters, digits included, pass through
     * unchanged.
     */
    private static String camel(String id) {
        StringBuilder builder = new StringBuilder();
        boolean upper = false;
        for (char c : id.toCharArray()) {
            if (c == '_') {
                upper = builder.length() > 0;
            } else {
                builder.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return builder.toString();
    }

    /**
     * For example "activity_main" camel-cases to "activityMain" and becomes "ActivityMainBinding".
     * charAt(0) throws when the camel-cased name is empty.
     */
    private static String className(String layout) {
        String camel = camel(layout);
        return Character.toUpperCase(camel.charAt(0)) + camel.substring(1) + "Binding";
    }

    /** Fields in constructor order: by name, as the first commit's binding classes have them. */
    private static Map<String, Slot> fields(List<Slot> slots) {
        // Drops the only slot whose field can be null, the id-less root. binding and impl both get
        // their field order here, so the declarations, constructor parameters and the Impl's casts
        // of bindings stay in step.
        Map<String, Slot> fields = new TreeMap<>();
        for (Slot slot : slots) {
            if (slot.field != null) {
                fields.put(slot.field, slot);
            }
        }
        return fields;
    }

    /**
     * Renders the abstract class with its fields, a protected constructor, and static inflate and
     * bind factories. The constructor takes ViewDataBinding's three arguments followed by one per
     * field. Every inflate overload ends in the four-argument one; the others pass
     * DataBindingUtil.getDefaultComponent(). Both that overload and bind name the layout by
     * appPackage.R.layout.NAME.
     */
    private static String binding(String pkg, String appPackage, String layout, String className, List<Slot> slots) {
        Map<String, Slot> fields = fields(slots);
        StringBuilder s = new StringBuilder();
        s.append("package ").append(pkg).append(";\n\n");
        s.append("/** Generated from R.layout.").append(layout).append(" by build/DataBindingGenerator.java. */\n");
        s.append("public abstract class ").append(className).append(" extends androidx.databinding.ViewDataBinding {\n");
        for (Slot slot : fields.values()) {
            s.append("    public final ").append(type(slot, pkg)).append(' ').append(slot.field).append(";\n");
        }
        s.append("\n    protected ").append(className).append("(Object _bindingComponent, android.view.View _root, int _localFieldCount");
        for (Slot slot : fields.values()) {
            s.append(",\n            ").append(type(slot, pkg)).append(' ').append(slot.field);
        }
        s.append(") {\n        super(_bindingComponent, _root, _localFieldCount);\n");
        for (Slot slot : fields.values()) {
            s.append("        this.").append(slot.field).append(" = ").append(slot.field).append(";\n");
        }
        s.append("    }\n\n");
        String layoutRef = appPackage + ".R.layout." + layout;
        s.append("    public static ").append(className).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {\n")
                .append("        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());\n    }\n\n");
        s.append("    public static ").append(className).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {\n")
                .append("        return androidx.databinding.ViewDataBinding.<").append(className).append(">inflateInternal(inflater, ")
                .append(layoutRef).append(", root, attachToRoot, component);\n    }\n\n");
        s.append("    public static ").append(className).append(" inflate(android.view.LayoutInflater inflater) {\n")
                .append("        return inflate(inflater, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());\n    }\n\n");
        s.append("    public static ").append(className).append(" bind(android.view.View view) {\n")
                .append("        return (").append(className).append(") bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, ")
                .append(layoutRef).append(");\n    }\n}\n");
        return s.toString();
    }

    /**
     * Renders the concrete class. Its public constructor has mapBindings fill an array of
     * slots.size() entries from the root view using sIncludes and sViewsWithIds. The private
     * constructor casts each bindings[index] to its field's type and passes them in fields order.
     * Each lifecycle override also forwards to every included binding, in slot order.
     */
    private static String impl(String pkg, String appPackage, String className, List<Slot> slots) {
        Map<String, Slot> fields = fields(slots);
        // Only includes of tagged layouts count here. An include of an untagged layout is treated
        // as a plain view with an id.
        List<Slot> includes = new ArrayList<>();
        for (Slot slot : slots) {
            if (slot.includeLayout != null) {
                includes.add(slot);
            }
        }
        StringBuilder s = new StringBuilder();
        s.append("package ").append(pkg).append(";\n\n");
        s.append("/** Generated by build/DataBindingGenerator.java: finds the views by id and binds the includes. */\n");
        s.append("public class ").append(className).append("Impl extends ").append(className).append(" {\n");
        s.append("    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;\n");
        s.append("    private static final android.util.SparseIntArray sViewsWithIds;\n    static {\n");
        if (includes.isEmpty()) {
            s.append("        sIncludes = null;\n");
        } else {
            // Sizes the table to all slots and makes one setIncludes call at index 0, the root
            // slot, with three parallel arrays. For toolbar at slot 3 and footer at slot 5, the
            // arrays are {"toolbar", "footer"}, {3, 5} and the two appPackage.R.layout references.
            s.append("        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(").append(slots.size()).append(");\n");
            StringBuilder names = new StringBuilder();
            StringBuilder indexes = new StringBuilder();
            StringBuilder ids = new StringBuilder();
            for (Slot slot : includes) {
                // sep is empty for the first include and ", " afterwards, because names stays
                // empty only until the first append.
                String sep = names.length() == 0 ? "" : ", ";
                names.append(sep).append('"').append(slot.includeLayout).append('"');
                indexes.append(sep).append(slot.index);
                ids.append(sep).append(appPackage).append(".R.layout.").append(slot.includeLayout);
            }
            s.append("        sIncludes.setIncludes(0, new String[] {").append(names).append("}, new int[] {")
                    .append(indexes).append("}, new int[] {").append(ids).append("});\n");
        }
        s.append("        sViewsWithIds = new android.util.SparseIntArray();\n");
        // Maps each plain view's R.id to its slot so mapBindings can place it. Index 0 is skipped
        // because the root is the view passed in, and includes of tagged layouts are covered by
        // sIncludes instead. An include of an untagged layout is entered here by its own id.
        for (Slot slot : slots) {
            if (slot.index > 0 && slot.includeLayout == null) {
                s.append("        sViewsWithIds.put(").append(appPackage).append(".R.id.").append(slot.id).append(", ").append(slot.index).append(");\n");
            }
        }
        // The generated dirty flags start at -1L, invalidateAll sets them to 1 and executeBindings
        // clears them. hasPendingBindings reports any non-zero value as pending.
        s.append("    }\n\n    private long mDirtyFlags = -1L;\n\n");
        s.append("    public ").append(className).append("Impl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {\n")
                .append("        this(bindingComponent, root, mapBindings(bindingComponent, root, ").append(slots.size()).append(", sIncludes, sViewsWithIds));\n    }\n\n");
        s.append("    private ").append(className).append("Impl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {\n");
        // The include count is passed as _localFieldCount, which the abstract constructor forwards
        // to ViewDataBinding.
        s.append("        super(bindingComponent, root, ").append(includes.size());
        for (Slot slot : fields.values()) {
            s.append("\n            , (").append(type(slot, pkg)).append(") bindings[").append(slot.index).append(']');
        }
        s.append(");\n");
        // setContainedBinding and invalidateAll are emitted after the super call because both
        // touch the include fields, which only exist once super has assigned them.
        for (Slot slot : includes) {
            s.append("        setContainedBinding(this.").append(slot.field).append(");\n");
        }
        s.append("        setRootTag(root);\n        invalidateAll();\n    }\n\n");
        s.append("    @Override\n    public void invalidateAll() {\n        synchronized (this) {\n            mDirtyFlags = 0x1L;\n        }\n");
        for (Slot slot : includes) {
            s.append("        ").append(slot.field).append(".invalidateAll();\n");
        }
        s.append("        requestRebind();\n    }\n\n");
        s.append("    @Override\n    public boolean hasPendingBindings() {\n        synchronized (this) {\n            if (mDirtyFlags != 0) {\n                return true;\n            }\n        }\n");
        for (Slot slot : includes) {
            s.append("        if (").append(slot.field).append(".hasPendingBindings()) {\n            return true;\n        }\n");
        }
        s.append("        return false;\n    }\n\n");
        // The generator emits no layout variables, so setVariable ignores its arguments and
        // returns true.
        s.append("    @Override\n    public boolean setVariable(int variableId, Object variable) {\n        return true;\n    }\n\n");
        s.append("    @Override\n    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {\n        super.setLifecycleOwner(lifecycleOwner);\n");
        for (Slot slot : includes) {
            s.append("        ").append(slot.field).append(".setLifecycleOwner(lifecycleOwner);\n");
        }
        s.append("    }\n\n");
        s.append("    @Override\n    protected void executeBindings() {\n        synchronized (this) {\n            mDirtyFlags = 0;\n        }\n");
        for (Slot slot : includes) {
            s.append("        executeBindingsOn(").append(slot.field).append(");\n");
        }
        s.append("    }\n}\n");
        return s.toString();
    }

    /**
     * Replaces the placeholder that collect writes for include types, so "__PKG__.ToolbarBinding"
     * becomes the binding package followed by ".ToolbarBinding". Other types pass through
     * unchanged.
     */
    private static String type(Slot slot, String pkg) {
        return slot.type.replace("__PKG__", pkg);
    }

    /**
     * Writes UTF-8, creating the file or overwriting an existing one. The parent directory must
     * already exist.
     */
    private static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
