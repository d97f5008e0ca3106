/*
 * A page of periodicals: a count kept as a string and the parsed issues.
 */
package cn.brasatra.app.content.ask.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskPeriodicalList {
  public String count;
  public ArrayList<AskPeriodical> list;
}
