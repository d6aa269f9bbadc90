#!/usr/bin/env python3
"""Lists layouts whose views have no order: a LinearLayout with no orientation, a match_parent view ahead of
others in a LinearLayout, or three or more views with no place in a frame, relative or constraint layout.
Usage: python3 tools/layout-faults.py [src/main/res/layout]"""
import os
import sys
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
APP = "{http://schemas.android.com/apk/res-auto}"
RELATIVE = ("layout_below", "layout_above", "layout_toStartOf", "layout_toEndOf", "layout_toLeftOf",
            "layout_toRightOf", "layout_alignParentTop", "layout_alignParentBottom", "layout_alignParentStart",
            "layout_alignParentEnd", "layout_centerInParent", "layout_centerVertical", "layout_centerHorizontal",
            "layout_alignTop", "layout_alignBottom", "layout_alignBaseline", "layout_alignStart", "layout_alignEnd")


def kind(tag):
    name = tag.rsplit(".", 1)[-1]
    if name in ("LinearLayout", "RadioGroup", "LinearLayoutCompat", "TextInputLayout") or name.endswith("LinearLayout"):
        return "linear"
    if "ConstraintLayout" in name or name == "CustomFragmentParentLayout":
        return "constraint"
    if "RelativeLayout" in name:
        return "relative"
    if name == "merge":
        return "merge"
    if name in ("FrameLayout", "CardView", "MaterialCardView", "CoordinatorLayout") or name.endswith("FrameLayout"):
        return "frame"
    return None


def placed(child, k):
    if k == "merge":  # its parent is the view that inflates it: any kind of place counts
        return any(placed(child, other) for other in ("frame", "relative", "constraint"))
    if k == "frame":
        return child.get(A + "layout_gravity") is not None
    if k == "relative":
        return any(child.get(A + r) is not None for r in RELATIVE)
    if k == "constraint":
        return any(key.startswith(APP + "layout_constraint") for key in child.attrib)
    return True


def faults(path):
    found = []
    for parent in ET.parse(path).getroot().iter():
        k = kind(parent.tag)
        views = [c for c in parent if not c.tag.rsplit(".", 1)[-1] in ("Barrier", "Guideline", "Group", "requestFocus")]
        if k == "linear" and len(views) > 1:
            vertical = parent.get(A + "orientation") == "vertical"
            if parent.get(A + "orientation") is None and parent.tag.rsplit(".", 1)[-1] != "TextInputLayout":
                found.append("%s: LinearLayout with no orientation" % parent.get(A + "id", parent.tag))
            size = A + ("layout_height" if vertical else "layout_width")
            for c in views[:-1]:
                if c.get(size) in ("match_parent", "fill_parent") and c.get(A + "layout_weight") is None:
                    found.append("%s: %s match_parent ahead of others" % (parent.get(A + "id", parent.tag), c.get(A + "id", c.tag)))
        elif k in ("frame", "relative", "constraint", "merge"):
            loose = [c for c in views if not placed(c, k)]
            if len(loose) >= 3:
                found.append("%s: %d views with no place in a %s layout" % (parent.get(A + "id", parent.tag), len(loose), k))
    return found


folder = sys.argv[1] if len(sys.argv) > 1 else "src/main/res/layout"
for name in sorted(os.listdir(folder)):
    for fault in faults(os.path.join(folder, name)):
        print("%s: %s" % (name, fault))
