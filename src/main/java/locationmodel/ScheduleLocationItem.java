/*
 * A mutable row model that the location step's list reads and updates in place. The view type
 * fixes the row layout, the place fields fill it, and the flags record selection, expansion,
 * updates and whether the instructions were typed by hand.
 */
package locationmodel;

import us.cylevik.client.data.Location;

/**
 * A row of the location step: the add-location row (view type 1), or a saved place (view type 2)
 * with its name, address, procedure notes and the instructions the rider's waypoint will carry.
 */
public class ScheduleLocationItem {
    private final int viewType;
    /**
     * Only the place constructor sets it, and there is no setter.
     */
    private Location location;
    private String name;
    private String address;
    private String notes;
    private String notesHint;
    private String instructions;
    private boolean manuallyUpdatedInstructions;
    private boolean selected;
    private boolean expanded;
    private boolean updated;
    /**
     * Stays -1 until setPosition is called, so callers can test for a row not yet placed.
     */
    private int position = -1;

    /**
     * Only the view type is set; every other field stays null, false or -1, which suits the
     * add-location row.
     */
    public ScheduleLocationItem(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Always makes a place row of view type 2. The instructions start null, so getInstructions
     * returns the notes until they are set.
     */
    public ScheduleLocationItem(Location location, String name, String address, String notes, String notesHint) {
        this(2);
        this.location = location;
        this.name = name;
        this.address = address;
        this.notes = notes;
        this.notesHint = notesHint;
    }

    public int getViewType() { return viewType; }
    public Location getLocation() { return location; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
    public String getNotesHint() { return notesHint; }
    /** The waypoint's own instructions, else the place's procedure notes. */
    public String getInstructions() { return instructions != null ? instructions : notes; }
    public void setInstructions(String instructions) { this.instructions = instructions; }
    public boolean getManuallyUpdatedInstructions() { return manuallyUpdatedInstructions; }
    public void setManuallyUpdatedInstructions(boolean manually) { this.manuallyUpdatedInstructions = manually; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
    public boolean isUpdated() { return updated; }
    public void setUpdated(boolean updated) { this.updated = updated; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    /** A place row starts checked when it starts open. */
    public boolean shouldSelect() { return expanded; }
}
