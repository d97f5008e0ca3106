/*
 * Wraps a list of MakeStep entries; the list stays null until something assigns it.
 */
package cn.brasatra.app.content.video.bean;

import cn.brasatra.app.content.video.model.MakeStep;

import java.util.ArrayList;

public class StepListBean {
    public ArrayList<MakeStep> steps;
}
