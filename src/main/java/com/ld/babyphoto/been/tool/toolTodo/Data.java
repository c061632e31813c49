/*
 * Groups three lists, physical, examination and vaccine. Their element classes share the same six
 * String fields and differ only in the element type of their relation list, and each list stays
 * null until its setter runs.
 */
package com.ld.babyphoto.been.tool.toolTodo;

import java.util.List;

public class Data {
    private List<Physical> physical;
    private List<Examination> examination;
    private List<Vaccine> vaccine;

    public List<Physical> getPhysical() {
        return physical;
    }

    public void setPhysical(List<Physical> physical) {
        this.physical = physical;
    }

    public List<Examination> getExamination() {
        return examination;
    }

    public void setExamination(List<Examination> examination) {
        this.examination = examination;
    }

    public List<Vaccine> getVaccine() {
        return vaccine;
    }

    public void setVaccine(List<Vaccine> vaccine) {
        this.vaccine = vaccine;
    }
}
