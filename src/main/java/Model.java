/**
 * Class that stores the values used by the control system, from parameters to held state, limits, and other values...
 */
public class Model {
  // Parameter values and objects for base servo 
  private int baseservo = 0;
  /**
   * Running position in degrees. The setters in this class store values as given and never clamp
   * them to the _min/_max fields, so any range limit has to be applied by the caller.
   */
  private double basepos = 102.0;
  /**
   * Copied once when the object is built, so the default starts at 102.0. Later calls to
   * setBasepos leave it unchanged.
   */
  private double basepos_def = basepos;
  /**
   * The base range is 30.0 to 208.0 degrees. The head's absolute limits start at the same numbers
   * but are separate fields.
   */
  private double basepos_max = 208.0;
  private double basepos_min = 30.0;
  private double basepos_acc = 350.0;
  private double basepos_vel = 200.0;
  /**
   * This is read again below, when armpos_res is computed.
   */
  private double basepos_res = 5.0;
  /**
   * Stays 0.0 until a caller sets it, so it does not start out matching basepos.
   */
  private double basepos_current = 0.0;
  // Parameter values and objects for arm servo 
  private int armservo = 1;
  private double armpos = 110.0;
  /**
   * Snapshot of the initial armpos, which is 110.0, inside the 87.0 to 135.0 range.
   */
  private double armpos_def = armpos;
  private double armpos_max = 135.0;
  private double armpos_min = 87.0;
  private double armpos_acc = 350.0;
  private double armpos_vel = 999.0;
  /**
   * Computed once, at construction, from the value basepos_res has at that moment: 5.0 * 0.6 =
   * 3.0. Changing basepos_res later does not change this field. basepos_res must stay declared
   * above this line, because Java runs field initializers in declaration order.
   */
  private double armpos_res = basepos_res * 0.6;
  private double armpos_current = 0.0;
  // Parameter values and objects for head servo
  private int headservo = 2;
  /**
   * headpos must be declared before headpos_def, headpos_max and headpos_min, since all three are
   * computed from it.
   */
  private double headpos = 116.0;
  private double headpos_def = headpos;
  /**
   * Computed from the initial headpos: 116.0 + 45 = 161.0. The 45 here is a literal, so changing
   * headpos_range_ang, or calling setHeadpos later, does not move this bound.
   */
  private double headpos_max = headpos + 45d;
  /**
   * Computed the same way: 116.0 - 45 = 71.0. The window 71.0 to 161.0 lies inside the absolute
   * 30.0 to 208.0.
   */
  private double headpos_min = headpos - 45d;
  /**
   * Starts equal to the 45-degree offset used above, but nothing in this class keeps the two in
   * step.
   */
  private double headpos_range_ang = 45.0;
  /**
   * Limits described as applying when no other servo moves. They are wider than headpos_min and
   * headpos_max.
   */
  private double headpos_max_absolute = 208.0;
  private double headpos_min_absolute = 30.0;
  /**
   * Taken from the arm acceleration once, at construction: 350.0 * 1.7, about 595. It depends on
   * armpos_acc being declared earlier, and later changes to armpos_acc are not reflected here.
   */
  private double headpos_acc = armpos_acc*1.7;
  private double headpos_vel = 999.0;
  private double headpos_res = 5.0;
  /**
   * Stays 0.0 until a caller sets it.
   */
  private double headpos_current = 0.0;
  // Suction pump and trigger object values
  private int pumpoutput = 0;
  private boolean pump = false;
  /**
   * Copied from the initial pump value, so the default is false.
   */
  private boolean pump_def = pump;
  private int triggeroutput = 1;
  private boolean trigger = false;
  /**
   * Copied from the initial trigger value, so the default is false.
   */
  private boolean trigger_def = trigger;
  // Engage and disengage objects values
  private boolean engage = true;
  private boolean engage_def = true;

  // Server information
  private String address;
  /**
   * Starts false. Only setConnected changes it.
   */
  private boolean connected = false;
  /**
   * Taken from the server_pass system property (java -Dserver_pass=...), or this default when
   * the property is not set.
   */
  private String server_pass = System.getProperty("server_pass", "passwdtochange");
  
  /**
   * Get servo number for servo that controls base
   */
  public int getBaseservo() {
    // Servo number 0 unless changed.
    return baseservo;
  }
  /**
   * Set servo number for servo that controls base
   * @param baseservo Servo number 
   */
  public void setBaseservo(int baseservo) {
    this.baseservo = baseservo;
  }
  /** 
   * Get running position of servo that controls base
   */
  public double getBasepos() {
    // Returns the running (commanded) position, not basepos_current.
    return basepos;
  }
  /**
   * Set running position of servo that controls base
   * @param basepos Double position in degrees 
   */
  public void setBasepos(double basepos) {
    this.basepos = basepos;
  }
  /** 
   * Get default position of servo that controls base
   */
  public double getBasepos_def() {
    return basepos_def;
  }
  /** 
   * Set default position of servo that controls base
   * @param basepos_def Double default position in degrees
   */
  public void setBasepos_def(double basepos_def) {
    // Changing this has no effect on basepos until a caller copies it across.
    this.basepos_def = basepos_def;
  }
  /**
   * Get max pos of servo that controls base
   */
  public double getBasepos_max() {
    return basepos_max;
  }
  /** 
   * Set max pos of servo that controls base
   * @param basepos_max Double maxmimum position in degrees
   */
  public void setBasepos_max(double basepos_max) {
    this.basepos_max = basepos_max;
  }
  /** 
   * Get min pos of servo that controls base
   */
  public double getBasepos_min() {
    return basepos_min;
  }
  /** 
   * Set minimum pos of servo that controls base
   * @param basepos_min Double minimum position in degrees
   */
  public void setBasepos_min(double basepos_min) {
    this.basepos_min = basepos_min;
  }
  /**
   *  Get acc of servo that controls base
   */
  public double getBasepos_acc() {
    return basepos_acc;
  }
  /** 
   * Set acc of servo that controls base
   * @param basepos_acc Double acceleration of servo
   */
  public void setBasepos_acc(double basepos_acc) {
    this.basepos_acc = basepos_acc;
  }
  /** 
   * Get vel of servo that controls base
   */
  public double getBasepos_vel() {
    return basepos_vel;
  }
  /**
   * Set vel of servo that controls base
   * @param basepos_vel Double velocity of servo 
   */
  public void setBasepos_vel(double basepos_vel) {
    this.basepos_vel = basepos_vel;
  }
  /** 
   * Get res of servo that controls base
   */
  public double getBasepos_res() {
    return basepos_res;
  }
  /** 
   * Set res of servo that controls base
   * @param basepos_res Double resolution of servo
   */
  public void setBasepos_res(double basepos_res) {
    // Does not update armpos_res, which was derived from this field only once.
    this.basepos_res = basepos_res;
  }
  /** 
   * Get current pos in degrees of servo that controls base
   */
  public double getBasepos_current() {
    return basepos_current;
  }
  /**
   *  Set current pos in degrees of servo that controls base
   * @param basepos_current Double position in degrees
   */
  public void setBasepos_current(double basepos_current) {
    // Stored as given, with no check against basepos_min or basepos_max.
    this.basepos_current = basepos_current;
  }
  /** 
   * Get servo number corrsponding to servo that controls the arm
   */
  public int getArmservo() {
    return armservo;
  }
  /** 
   *Set servo number corrsponding to servo that controls the arm
   * @param armservo Servo number
   */
  public void setArmservo(int armservo) {
    this.armservo = armservo;
  }
  /** 
   * Get running position of servo that controls the arm
   */
  public double getArmpos() {
    return armpos;
  }
  /**
   *  Set running position of servo that controls the arm
   * @param armpos Double running position in degrees
   */
  public void setArmpos(double armpos) {
    // Stored as given, with no check against the 87.0 to 135.0 range.
    this.armpos = armpos;
  }
  /** 
   * Get default position of servo that controls the arm
   */
  public double getArmpos_def() {
    return armpos_def;
  }
  /** 
   * Set default position of servo that controls the arm
   * @param armpos_def Double default position in degrees.
   */
  public void setArmpos_def(double armpos_def) {
    this.armpos_def = armpos_def;
  }
  /**
   *  Get max position of servo that controls the arm
   */
  public double getArmpos_max() {
    return armpos_max;
  }
  /**
   * Set max position of servo that controls the arm
   * @param armpos_max Double max position in degrees
   */
  public void setArmpos_max(double armpos_max) {
    this.armpos_max = armpos_max;
  }
  /**
   *  Get min position of servo that controls the arm 
   */
  public double getArmpos_min() {
    return armpos_min;
  }
  /** 
   * Set min position of servo that controls the arm
   * @param armpos_min Double min position in degrees
   */
  public void setArmpos_min(double armpos_min) {
    this.armpos_min = armpos_min;
  }
  /** 
   * Get acceleration of servo that controls the arm 
   */
  public double getArmpos_acc() {
    return armpos_acc;
  }
  /**
   *  Set acceleration of servo that controls the arm 
   * @param armpos_acc Double acceleration of servo
   */
  public void setArmpos_acc(double armpos_acc) {
    this.armpos_acc = armpos_acc;
  }
  /** 
   * Get velocity of servo that controls the arm
   */
  public double getArmpos_vel() {
    return armpos_vel;
  }
  /**
   *  Set velocity of servo that controls the arm
   * @param armpos_vel Double velocity of servo
   */
  public void setArmpos_vel(double armpos_vel) {
    this.armpos_vel = armpos_vel;
  }
  /**
   *  Get resolution of servo that controls the arm
   */
  public double getArmpos_res() {
    return armpos_res;
  }
  /** 
   * Set resolution of servo that controls the arm
   * @param armpos_res Double resolution of servo
   */
  public void setArmpos_res(double armpos_res) {
    // Overrides the derived value of 3.0. Nothing recomputes it afterwards.
    this.armpos_res = armpos_res;
  }
  /**
   *  Get current position of servo that controls the arm 
   */
  public double getArmpos_current() {
    return armpos_current;
  }
  /**
   *  Set current position of servo that controls the arm
   * @param armpos_current Double current position of servo in degrees
   */
  public void setArmpos_current(double armpos_current) {
    this.armpos_current = armpos_current;
  }
  /** 
   * Get head servo number
   */
  public int getHeadservo() {
    return headservo;
  }
  /** 
   * Set head servo number
   * @param headservo Servo number 
   */
  public void setHeadservo(int headservo) {
    this.headservo = headservo;
  }
  /**
   *  Get running position of servo that controls head
   */
  public double getHeadpos() {
    return headpos;
  }
  /**
   *  Set running position of servo that controls head
   * @param headpos Double running position in degrees
   */
  public void setHeadpos(double headpos) {
    // Does not shift headpos_min or headpos_max, which were fixed from the initial headpos.
    this.headpos = headpos;
  }
  /** 
   * Get default position of servo that controls head
   */
  public double getHeadpos_def() {
    return headpos_def;
  }
  /** 
   * Set default position of servo that controls head
   * @param headpos_def Double default position in degrees
   */
  public void setHeadpos_def(double headpos_def) {
    this.headpos_def = headpos_def;
  }
  /**
   *  Get max position of servo that controls head
   */
  public double getHeadpos_max() {
    return headpos_max;
  }
  /**
   *  Set max position of servo that controls head
   * @param headpos_max double maxium position in degrees
   */
  public void setHeadpos_max(double headpos_max) {
    // Stored as given. Nothing here keeps it at or below headpos_max_absolute.
    this.headpos_max = headpos_max;
  }
  /**
   *  Get min position of the servo that controls the head 
   */
  public double getHeadpos_min() {
    return headpos_min;
  }
  /**
   *  Set min position of the servo that controls the head 
   * @param headpos_min Double minium position in degrees
   */
  public void setHeadpos_min(double headpos_min) {
    // Stored as given. Nothing here keeps it at or above headpos_min_absolute.
    this.headpos_min = headpos_min;
  }
  /**
   *  Get max position of the servo that controls the head assuming no other servo movement
   */
  public double getHeadpos_max_absolute() {
    return headpos_max_absolute;
  }
  /**
   *  Set max position of the servo that controls the head assuming no other servo movement
   * @param headpos_max_absolute Double maximum position in degrees
   */
  public void setHeadpos_max_absolute(double headpos_max_absolute) {
    this.headpos_max_absolute = headpos_max_absolute;
  }
  /** 
   * Get min position of the servo that controls the head assuming no other servo movement 
   */
  public double getHeadpos_min_absolute() {
    return headpos_min_absolute;
  }
  /**
   *  Set min position of the servo that controls the head assuming no other servo movement 
   * @param headpos_min_absolute Double minimum position in degrees
   */
  public void setHeadpos_min_absolute(double headpos_min_absolute) {
    this.headpos_min_absolute = headpos_min_absolute;
  }
  /** 
   * Get acc of servo that controls the head
   */
  public double getHeadpos_acc() {
    return headpos_acc;
  }
  /** 
   * Set acc of servo that controls the head
   * @param headpos_acc Double acceleration of servo 
   */
  public void setHeadpos_acc(double headpos_acc) {
    // Overrides the value derived from armpos_acc. Nothing recomputes it afterwards.
    this.headpos_acc = headpos_acc;
  }
  /** 
   * Get velocity of servo that contols the head
   */
  public double getHeadpos_vel() {
    return headpos_vel;
  }
  /**
   * Set veloctiy of servo that contols the head 
   * @param headpos_vel Double veloctiy of servo
   */
  public void setHeadpos_vel(double headpos_vel) {
    this.headpos_vel = headpos_vel;
  }
  /**
   *  Get resoution of servo that controls the head
   */
  public double getHeadpos_res() {
    return headpos_res;
  }
  /** 
   * Set resolution of servo that controls the head 
   * @param headpos_res double resolution of servo
   */
  public void setHeadpos_res(double headpos_res) {
    this.headpos_res = headpos_res;
  }
  /** 
   * Get current position of servo that controls the head in degrees 
   */
  public double getHeadpos_current() {
    return headpos_current;
  }
  /** 
   * Set current position of servo that controls the head in degrees 
   * @param headpos_current Double current position in degrees 
   */
  public void setHeadpos_current(double headpos_current) {
    this.headpos_current = headpos_current;
  }
  /** 
   * Get suction pump channel 
   */
  public int getPumpoutput() {
    return pumpoutput;
  }
  /**
   *  Set suction pump channel 
   * @param pumpoutput int channel number 
   */
  public void setPumpoutput(int pumpoutput) {
    this.pumpoutput = pumpoutput;
  }
  /** 
   * Get current suction pump state 
   */
  public boolean isPump() {
    return pump;
  }
  /**
   *  Set current suction pump state 
   * @param pump boolean state 
   */
  public void setPump(boolean pump) {
    this.pump = pump;
  }
  /**
   *  Get default suction pump state 
   */
  public boolean isPump_def() {
    return pump_def;
  }
  /** 
   * Set default suction pump state 
   * @param pump_def Boolean pump default state 
   */
  public void setPump_def(boolean pump_def) {
    this.pump_def = pump_def;
  }
  /**
   *  Get trigger channel number 
   */
  public int getTriggeroutput() {
    return triggeroutput;
  }
  /**
   *  Set trigger channel number 
   * @param triggeroutput Int channel number 
   */
  public void setTriggeroutput(int triggeroutput) {
    this.triggeroutput = triggeroutput;
  }
  /**
   *  Get current trigger state 
   */
  public boolean isTrigger() {
    return trigger;
  }
  /** 
   * Set current trigger state 
   * @param trigger Boolean state of trigger 
   */
  public void setTrigger(boolean trigger) {
    this.trigger = trigger;
  }
  /**
   *  Get default trigger state 
   */
  public boolean isTrigger_def() {
    return trigger_def;
  }
  /** 
   * Set default trigger state 
   * @param trigger_def Boolean the default trigger state 
   */
  public void setTrigger_def(boolean trigger_def) {
    this.trigger_def = trigger_def;
  }
  /** 
   * Get engage state 
   */
  public boolean isEngage() {
    return engage;
  }
  /** 
   * Set engage state 
   * @param engage state of engage 
   */
  public void setEngage(boolean engage) {
    this.engage = engage;
  }
  /** 
   * Get default engage state 
   */
  public boolean isEngage_def() {
    return engage_def;
  }
  /**
   *  Set defualt engage state 
   * @param engage_def the default state of engage 
   */
  public void setEngage_def(boolean engage_def) {
    this.engage_def = engage_def;
  }
  /**
   *  Get address
   */
  public String getAddress() {
    // May return null if setAddress has not been called.
    return address;
  }
  /**
   * Set address 
   * @param address string of address 
   */
  public void setAddress(String address) {
    this.address = address;
  }
  /** 
   * Get password 
   */
  public String getServer_pass() {
    // There is no matching setter; the value is set by the server_pass system property.
    return server_pass;
  }
  /**
   *  Get connected 
   */
  public boolean isConnected() {
    return connected;
  }
  /** 
   * Set connected 
   * @param connected boolean if server is conencted 
   */
  public void setConnected(boolean connected) {
    this.connected = connected;
  }
  /** 
   * Get allowable arc of the head servo in degrees 
   */
  public double getHeadpos_range_ang() {
    return headpos_range_ang;
  }
  /**
   *  Set allowable arc of the head servo in degrees 
   * @param headpos_range_ang Double degrees 
   */
  public void setHeadpos_range_ang(double headpos_range_ang) {
    // Does not recompute headpos_min or headpos_max. Those keep their values until set directly.
    this.headpos_range_ang = headpos_range_ang;
  }
}
