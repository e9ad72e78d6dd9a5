import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class View extends JFrame
{
	ClassLoader images;

	// Status panel - display robot status
	private JPanel p_status;
	private JLabel connected_txt, connected, basepos_txt, basepos, basepos_current, armpos_txt,
		armpos, armpos_current, headpos_txt, headpos, headpos_current, pump_txt, pump, trigger_txt, trigger;

	// Connect panel - connection details
	private JPanel p_conn_cont_container, p_connect;
	private JLabel address_txt;
	private JTextField jt_address;
	private JButton jb_connect;

	// Controls panel - control robot manually
	private JPanel p_controls, p_controls_inner;
	private JButton 
		jb_reset, jb_arm_forward, jb_arm_backward, jb_head_up,
		jb_head_down, jb_base_left, jb_base_right, jb_trigger,
		jb_engage, jb_pump;

	// Menus
	private JMenu jm1, jm2, jm3, jm4;
	private JMenuItem jm1_connect, jm1_quit, jm2_cut, jm2_copy, jm2_paste, jm3_pump,
		jm3_reset, jm3_engage, jm3_baseleft, jm3_baseright, jm3_headup, jm3_headdown, jm3_armforward, jm3_armbackward, jm3_trigger,
		jm4_wiki;

	/**
	 * Constructor. Just build the grapical window.
	 */
	public View()
	{

		try
		{
			// The look and feel must be set before any component is created, so this comes first.
			// On failure the exception is ignored and the default look and feel stays in place.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception e){}
		
		// buildComponents must run before the default-button call below, because jb_connect is
		// created there.
		addMenu();
		buildComponents();
		setTitle("WCR: Water Cannon Robot");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(700,300);
		setLocation(150,150);
		// The fixed 700x300 frame relies on the preferred sizes set on the connect and controls
		// panels to fit.
		setResizable(false);
		setFocusable(true);
		// Enter triggers Connect wherever the focused component does not consume it.
		getRootPane().setDefaultButton(jb_connect); // set jb_connect to default button of jframe
		// Shown last so the window appears at its final size, position and content.
		setVisible(true);

	}

	/**
	 * Helper function used to set new gridbagconstraints
	 */
	private void set_gbc(GridBagConstraints gbc, int row, int column, int width, int height, int fill)
	{
		gbc.gridy = row;
		gbc.gridx = column;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.fill = fill;
	}

	/**
	 * Main function to build graphical components of the window
	 */
	private void buildComponents()
	{
		Container cp = getContentPane();
		// One constraints object is reused for all panels. set_gbc resets only position, span and
		// fill, so insets are reassigned before each panel and carry over to every add that
		// follows.
		GridBagConstraints gbc = new GridBagConstraints();

		// Status panel
		p_status = new JPanel();
		Border p_status_border = BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(10,10,10,10), 
			BorderFactory.createTitledBorder(" Status "));
		p_status.setBorder(p_status_border);
		// These insets apply to all six status rows below.
		gbc.insets = new Insets(5,10,15,50);
		p_status.setLayout(new GridBagLayout());

		connected_txt = new JLabel("Connected:");
		set_gbc(gbc,0,0,1,1,GridBagConstraints.HORIZONTAL);
		p_status.add(connected_txt, gbc);
		connected = new JLabel("false");
		set_gbc(gbc,0,1,1,1,GridBagConstraints.HORIZONTAL);
		p_status.add(connected, gbc);
		basepos_txt = new JLabel("Base position:");
		set_gbc(gbc,1,0,1,1,GridBagConstraints.HORIZONTAL);
		p_status.add(basepos_txt, gbc);
		// Position labels start at "0" plus a degree sign, matching the format the setters write
		// later.
		basepos = new JLabel("0"+'\u00B0');
		set_gbc(gbc,1,1,1,1,GridBagConstraints.HORIZONTAL);
		p_status.add(basepos, gbc);
		armpos_txt = new JLabel("Arm position:");
		set_gbc(gbc,2,0,1,1,GridBagConstraints.HORIZONTAL);
		p_status.add(armpos_txt, gbc);
		armpos = new JLabel("0"+'\u00B0');
		set_gbc(gbc,2,1,1,1,GridBagConstraints.HORIZONTAL);
		p_status.add(armpos, gbc);
		headpos_txt = new JLabel("Head position:");
		set_gbc(gbc,3,0,1,1,GridBagConstraints.HORIZONTAL);
		p_status.add(headpos_txt, gbc);
		headpos = new JLabel("0"+'\u00B0');
		set_gbc(gbc,3,1,1,1,GridBagConstraints.HORIZONTAL);
		p_status.add(headpos, gbc);
		pump_txt = new JLabel("Pump status:");
		set_gbc(gbc,4,0,1,1,GridBagConstraints.HORIZONTAL);
		p_status.add(pump_txt, gbc);
		pump = new JLabel("false");
		set_gbc(gbc,4,1,1,1,GridBagConstraints.HORIZONTAL);
		p_status.add(pump, gbc);
		trigger_txt = new JLabel("Trigger firing:");
		set_gbc(gbc,5,0,1,1,GridBagConstraints.HORIZONTAL);
		p_status.add(trigger_txt, gbc);
		trigger = new JLabel("false");
		set_gbc(gbc,5,1,1,1,GridBagConstraints.HORIZONTAL);
		p_status.add(trigger, gbc);

		// Connect panel
		p_connect = new JPanel();
		Border p_connect_border = BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0,0,0,0), 
			BorderFactory.createTitledBorder(" Connect "));
		p_connect.setBorder(p_connect_border);
		p_connect.setLayout(new GridBagLayout());
		// Fixed preferred sizes keep the connect and controls panels the same width, so they stack
		// evenly in the container.
		p_connect.setPreferredSize(new Dimension(430,58));
		gbc.insets = new Insets(9,10,15,26);

		address_txt = new JLabel("Server address:");
		set_gbc(gbc,0,0,1,1,GridBagConstraints.HORIZONTAL);
		p_connect.add(address_txt, gbc);
		// 100 columns is far wider than the 430-pixel panel. GridBagLayout then falls back to the
		// minimum size, so the 140x23 minimum set below fixes the field's width.
		jt_address = new JTextField("localhost",100);
		set_gbc(gbc,0,1,1,1,GridBagConstraints.HORIZONTAL);
		jt_address.setMinimumSize(new Dimension(140,23));
		p_connect.add(jt_address, gbc);
		jb_connect = new JButton("  Connect  ");
		set_gbc(gbc,0,2,1,1,GridBagConstraints.HORIZONTAL);
		p_connect.add(jb_connect, gbc);

		// Controls panel
		p_controls = new JPanel();
		Border p_controls_border = BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0,0,0,0), 
			BorderFactory.createTitledBorder(" Controls "));
		p_controls.setBorder(p_controls_border);
		// A 1x1 grid stretches the single inner panel to fill the whole controls border.
		p_controls.setLayout(new GridLayout(1,1,1,1));
		p_controls.setPreferredSize(new Dimension(430,170));
		gbc.insets = new Insets(0,0,1,1);

		p_controls_inner = new JPanel();
		Border p_controls_inner_border = BorderFactory.createEmptyBorder(10,10,10,10);
		p_controls_inner.setBorder(p_controls_inner_border);
		// GridLayout ignores the gbc constraints passed with each add, so cells fill left to
		// right, top to bottom, purely in add order. Each row below adds exactly five components
		// and the empty labels hold the gaps. Adding, removing or reordering a line shifts every
		// later button.
		p_controls_inner.setLayout(new GridLayout(3,5,1,1));
		jb_reset = new JButton("Reset");
		set_gbc(gbc,0,0,1,1,GridBagConstraints.BOTH);
		p_controls_inner.add(jb_reset, gbc);
		p_controls_inner.add(new JLabel(""));
		jb_head_up = new JButton("Up");
		set_gbc(gbc,0,2,1,1,GridBagConstraints.BOTH);
		p_controls_inner.add(jb_head_up, gbc);
		p_controls_inner.add(new JLabel(""));
		jb_arm_forward = new JButton("Forw.");
		set_gbc(gbc,0,4,1,1,GridBagConstraints.BOTH);
		p_controls_inner.add(jb_arm_forward, gbc);
		// The second row runs Pump, Left, Fire, Right, blank. Its row and column values are never
		// read, as the row above explains.
		jb_pump = new JButton("Pump On");
		set_gbc(gbc,1,1,1,1,GridBagConstraints.BOTH);
		p_controls_inner.add(jb_pump, gbc);
		jb_base_left = new JButton("Left");
		set_gbc(gbc,1,1,1,1,GridBagConstraints.BOTH);
		p_controls_inner.add(jb_base_left, gbc);
		jb_trigger = new JButton("Fire");
		set_gbc(gbc,1,2,1,1,GridBagConstraints.BOTH);
		p_controls_inner.add(jb_trigger, gbc);
		jb_base_right = new JButton("Right");
		set_gbc(gbc,1,3,1,1,GridBagConstraints.BOTH);
		p_controls_inner.add(jb_base_right, gbc);
		p_controls_inner.add(new JLabel(""));
		jb_engage = new JButton("Engage");
		set_gbc(gbc,2,0,1,1,GridBagConstraints.BOTH);
		p_controls_inner.add(jb_engage, gbc);
		p_controls_inner.add(new JLabel(""));
		jb_head_down = new JButton("Down");
		set_gbc(gbc,2,2,1,1,GridBagConstraints.BOTH);
		p_controls_inner.add(jb_head_down, gbc);
		p_controls_inner.add(new JLabel(""));
		jb_arm_backward = new JButton("Backw.");
		set_gbc(gbc,2,4,1,1,GridBagConstraints.BOTH);
		p_controls_inner.add(jb_arm_backward, gbc);
		p_controls.add(p_controls_inner);

		// Container for Connect and Controls panels
		p_conn_cont_container = new JPanel();
		Border p_conn_cont_container_border = BorderFactory.createEmptyBorder(5,10,10,10);
		p_conn_cont_container.setBorder(p_conn_cont_container_border);
		// This panel keeps JPanel's default FlowLayout, which ignores the BorderLayout
		// constraints. The two panels are placed in add order and wrap onto separate lines because
		// each is 430 pixels wide.
		p_conn_cont_container.add(p_connect, BorderLayout.NORTH);
		p_conn_cont_container.add(p_controls, BorderLayout.SOUTH);

		// Add to contentpane
		cp.add(p_status, BorderLayout.WEST);
		cp.add(p_conn_cont_container, BorderLayout.CENTER);

	}

	/**
	 * Adds menu to window (called from constructor).
	 */
	private void addMenu()
	{

		JMenuBar jmb = new JMenuBar();
		setJMenuBar(jmb);
		// Program menu
		jm1 = new JMenu("File");
		jmb.add(jm1);
		jm1_connect = new JMenuItem("Connect");
		jm1_connect.setAccelerator(KeyStroke.getKeyStroke("control K"));
		jm1.add(jm1_connect);
		jm1.addSeparator();
		jm1_quit = new JMenuItem("Quit");
		jm1_quit.setAccelerator(KeyStroke.getKeyStroke("control Q"));
		jm1.add(jm1_quit);
		// Edit menu
		jm2 = new JMenu("Edit");
		jmb.add(jm2);
		// Cut, Copy and Paste get accelerators here, but this class offers no method to add
		// listeners to them.
		jm2_cut = new JMenuItem("Cut");
		jm2_cut.setAccelerator(KeyStroke.getKeyStroke("control X"));
		jm2_copy = new JMenuItem("Copy");
		jm2_copy.setAccelerator(KeyStroke.getKeyStroke("control C"));
		jm2_paste = new JMenuItem("Paste");
		jm2_paste.setAccelerator(KeyStroke.getKeyStroke("control V"));
		jm2.add(jm2_cut);
		jm2.add(jm2_copy);
		jm2.add(jm2_paste);
		// Controls menu
		jm3 = new JMenu("Controls");
		jmb.add(jm3);
		jm3_reset = new JMenuItem("Reset");
		// Controls accelerators are bare letters without a modifier, unlike the File and Edit
		// items, which use Control.
		jm3_reset.setAccelerator(KeyStroke.getKeyStroke("Q"));
		jm3.add(jm3_reset);
		jm3_engage = new JMenuItem("Engage Arm");
		jm3_engage.setAccelerator(KeyStroke.getKeyStroke("E"));
		jm3.add(jm3_engage);
		jm3.addSeparator();
		jm3_baseleft = new JMenuItem("Base Left");
		jm3_baseleft.setAccelerator(KeyStroke.getKeyStroke("A"));
		jm3.add(jm3_baseleft);
		jm3_baseright = new JMenuItem("Base Right");
		jm3_baseright.setAccelerator(KeyStroke.getKeyStroke("D"));
		jm3.add(jm3_baseright);
		jm3_headup = new JMenuItem("Head Up");
		jm3_headup.setAccelerator(KeyStroke.getKeyStroke("W"));
		jm3.add(jm3_headup);
		jm3_headdown = new JMenuItem("Head Down");
		jm3_headdown.setAccelerator(KeyStroke.getKeyStroke("S"));
		jm3.add(jm3_headdown);
		jm3_armforward = new JMenuItem("Arm Forward");
		jm3_armforward.setAccelerator(KeyStroke.getKeyStroke("R"));
		jm3.add(jm3_armforward);
		jm3_armbackward = new JMenuItem("Arm Backward");
		jm3_armbackward.setAccelerator(KeyStroke.getKeyStroke("C"));
		jm3.add(jm3_armbackward);
		jm3_pump = new JMenuItem("Pump");
		jm3_pump.setAccelerator(KeyStroke.getKeyStroke("P"));
		jm3.add(jm3_pump);
		jm3_trigger = new JMenuItem("Trigger");
		jm3_trigger.setAccelerator(KeyStroke.getKeyStroke("F"));
		jm3.add(jm3_trigger);
		// About menu
		jm4 = new JMenu("About");
		jmb.add(jm4);
		jm4_wiki = new JMenuItem("Wiki page");
		jm4.add(jm4_wiki);		

	}

	/**
	 * Function used to round off status information to 2 decimals
	 * @param str input string with long value
	 * @return round value as string
	 */
	public String round(String str)
	{

		// Throws NumberFormatException if the text is not a plain decimal number, so status
		// strings must be numeric. Scale 2 with HALF_UP rounds a 5 away from zero: "12.345"
		// becomes 12.35 and "-0.005" becomes -0.01.
		BigDecimal bd = new BigDecimal(str);
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		// Converting back to double drops trailing zeros and adds ".0" to whole numbers: "12.50"
		// shows as 12.5 and "7" as 7.0. Magnitudes of 10^7 or more come out in exponent form, such
		// as 1.0E7.
		return Double.toString(bd.doubleValue());

	}

	///////////////////////////////////////////////////
	// GRAPHICAL COMPONENTS             				//
	////////////////////////////////////////////////

	/**
	 * @return the connection destination address
	 */
	public String getAddress()
	{
		// Returns the text as typed, without trimming. The field starts as "localhost".
		return jt_address.getText();
	}

	/**
	 * Set the text of "Connect" button
	 */
	public void setConnect_button(String str)
	{
		jb_connect.setText(str);
		jm1_connect.setText(str);
		// Only the exact, case-sensitive text "Disconnect" locks the address field. Any other text
		// unlocks it, and null throws. The button and the File menu item always show the same
		// text.
		if(str.equals("Disconnect"))
			jt_address.setEnabled(false);
		else
			jt_address.setEnabled(true);
	}

	/**
	 * Updates status label "connected"
	 * @param str "true" or "false"
	 */
	public void setStatusConnected(String str)
	{
		connected.setText(str);
	}

	/**
	 * Updates color of status label "connected"
	 * @param clr Color for label
	 */
	public void setStatusConnectedColor(Color clr)
	{
		connected.setForeground(clr);
	}

	/**
	 * Updates status label "base position"
	 * @param basepos new value as a long string
	 */
	public void setStatusBasepos(String basepos, String basepos_current)
	{
		// The second argument is not used. Only the rounded first value is shown, followed by a
		// degree sign.
		this.basepos.setText(round(basepos) + '\u00B0');
	}

	/**
	 * Updates status label "arm position"
	 * @param armpos new value as a long string
	 */
	public void setStatusArmpos(String armpos, String armpos_current)
	{
		this.armpos.setText(round(armpos) + '\u00B0');
	}

	/**
	 * Updates status label "head position"
	 * @param headpos new value as a long string
	 */
	public void setStatusHeadpos(String headpos, String headpos_current)
	{
		this.headpos.setText(round(headpos) + '\u00B0');
	}

	/**
	 * Updates status label "pump status"
	 * @param pump "true" or "false"
	 */
	public void setStatusPump(String pump)
	{
		this.pump.setText(pump);
	}

	/**
	 * Updates status label "trigger status"
	 * @param trigger "true" or "false"
	 */
	public void setStatusTrigger(String trigger)
	{
		this.trigger.setText(trigger);
	}

	/**
	 * Updates text on "Pump" button
	 * @param pump "Pump On" or "Pump Off"
	 */
	public void setControlsPump(String pump)
	{
		jb_pump.setText(pump);
	}

	/**
	 * Updates text on "Engage" button
	 * @param engage false shows "Disable", true shows "Engage"
	 */
	public void setControlsEngage(boolean engage)
	{
		// The text names the next action. When engage is false the arm is taken to be engaged, so
		// the controls offer "Disable".
		if(engage == false)
		{
			jb_engage.setText("Disable");
			jm3_engage.setText("Disable Arm");
		}
		else
		{
			jb_engage.setText("Engage");
			jm3_engage.setText("Engage Arm");
		}
	}
	
	// LISTENERS (ALL FROM JBUTTONS UNLESS IDENTIFIED)
	
	/**
	 * Add listener to "Connect" button
	 */
	public void addListenerToConnect(ActionListener al)
	{
		jb_connect.addActionListener(al);
	}
	
	/**
	 * Adds new mouselistener to "Base Left" button.
	 * @param al MouseListener to pass notices to.
	 */
	public void addMouseListenerToBaseLeft(MouseListener al)
	{
		jb_base_left.addMouseListener(al);
	}
	
	/**
	 * Add listener to "Base Left" button
	 */
	public void addListenerToBaseLeft(ActionListener al)
	{
		jb_base_left.addActionListener(al);
	}
	
	/**
	 * Adds new mouselistener to "Base Right" button.
	 * @param al MouseListener to pass notices to.
	 */
	public void addMouseListenerToBaseRight(MouseListener al)
	{
		jb_base_right.addMouseListener(al);
	}
	
	/**
	 * Add listener to "Base Right" button
	 */
	public void addListenerToBaseRight(ActionListener al)
	{
		jb_base_right.addActionListener(al);
	}

	/**
	 * Adds new mouselistener to "Arm Forward" button.
	 * @param al MouseListener to pass notices to.
	 */
	public void addMouseListenerToArmForward(MouseListener al)
	{
		jb_arm_forward.addMouseListener(al);
	}
	
	/**
	 * Add listener to "Arm Forward" button
	 */
	public void addListenerToArmForward(ActionListener al)
	{
		jb_arm_forward.addActionListener(al);
	}
	
	/**
	 * Adds new mouselistener to "Arm Backward" button.
	 * @param al MouseListener to pass notices to.
	 */
	public void addMouseListenerToArmBackward(MouseListener al)
	{
		jb_arm_backward.addMouseListener(al);
	}
	
	/**
	 * Add listener to "Arm Backward" button
	 */
	public void addListenerToArmBackward(ActionListener al)
	{
		jb_arm_backward.addActionListener(al);
	}
	
	/**
	 * Adds new mouselistener to "Head Up" button.
	 * @param al MouseListener to pass notices to.
	 */
	public void addMouseListenerToHeadUp(MouseListener al)
	{
		jb_head_up.addMouseListener(al);
	}
	
	/**
	 * Add listener to "Head Up" button
	 */
	public void addListenerToHeadUp(ActionListener al)
	{
		jb_head_up.addActionListener(al);
	}
	
	/**
	 * Adds new mouselistener to "Head Down" button.
	 * @param al MouseListener to pass notices to.
	 */
	public void addMouseListenerToHeadDown(MouseListener al)
	{
		jb_head_down.addMouseListener(al);
	}
	
	/**
	 * Add listener to "Head Down" button
	 */
	public void addListenerToHeadDown(ActionListener al)
	{
		jb_head_down.addActionListener(al);
	}
	
	/**
	 * Add listener to "Pump" button
	 */
	public void addListenerToPump(ActionListener al)
	{
		jb_pump.addActionListener(al);
	}
	
	/**
	 * Adds new mouselistener to "Trigger" button.
	 * @param al MouseListener to pass notices to.
	 */
	public void addMouseListenerToTrigger(MouseListener al)
	{
		jb_trigger.addMouseListener(al);
	}
	
	/**
	 * Add listener to "Trigger" button
	 */
	public void addListenerToTrigger(ActionListener al)
	{
		jb_trigger.addActionListener(al);
	}
	
	/**
	 * Adds new keylistener to all components to handle key presses.
	 * @param al KeyListener to pass notices to.
	 */
	public void addListenerToKey(KeyListener al)
	{
		// The frame itself gets key events only when it has focus, which setFocusable(true) in the
		// constructor allows.
		addKeyListener(al);
		jt_address.addKeyListener(al);
		jb_connect.addKeyListener(al);
		jb_base_left.addKeyListener(al);
		jb_base_right.addKeyListener(al);
		jb_arm_forward.addKeyListener(al);
		jb_arm_backward.addKeyListener(al);
		jb_head_up.addKeyListener(al);
		jb_head_down.addKeyListener(al);
		jb_pump.addKeyListener(al);
		jb_trigger.addKeyListener(al);
		jb_engage.addKeyListener(al);
		jb_reset.addKeyListener(al);
	}
	
	/**
	 * Add listener to "Engage" button
	 */
	public void addListenerToEngage(ActionListener al)
	{
		jb_engage.addActionListener(al);
	}
	
	/**
	 * Add listener to "Reset" button
	 */
	public void addListenerToReset(ActionListener al)
	{
		jb_reset.addActionListener(al);
	}
	
	/**
	 * Add listener to "File > Quit" menu
	 */
	public void addListenerToQuit(ActionListener al)
	{
		jm1_quit.addActionListener(al);
	}
	
	/**
	 * Add listener to "File > Connect" menu
	 */
	public void addListenerToConnectTo(ActionListener al)
	{
		jm1_connect.addActionListener(al);
	}
	
	/**
	 * Add listener to "Controls > Reset" menu
	 */
	public void addListenerToControlsReset(ActionListener al)
	{
		jm3_reset.addActionListener(al);
	}

	/**
	 * Add listener to "Controls > Engage" menu
	 */
	public void addListenerToControlsEngage(ActionListener al)
	{
		jm3_engage.addActionListener(al);
	}
	
	/**
	 * Add listener to "Controls > Base Left" menu
	 */
	public void addListenerToControlsBaseLeft(ActionListener al)
	{
		jm3_baseleft.addActionListener(al);
	}
	
	/**
	 * Add listener to "Controls > Base Right" menu
	 */
	public void addListenerToControlsBaseRight(ActionListener al)
	{
		jm3_baseright.addActionListener(al);
	}
	
	/**
	 * Add listener to "Controls > Head Up" menu
	 */
	public void addListenerToControlsHeadUp(ActionListener al)
	{
		jm3_headup.addActionListener(al);
	}
	
	/**
	 * Add listener to "Controls > Head Down" menu
	 */
	public void addListenerToControlsHeadDown(ActionListener al)
	{
		jm3_headdown.addActionListener(al);
	}
	
	/**
	 * Add listener to "Controls > Arm Forward" menu
	 */
	public void addListenerToControlsArmForward(ActionListener al)
	{
		jm3_armforward.addActionListener(al);
	}
	
	/**
	 * Add listener to "Controls > Arm Backward" menu
	 */
	public void addListenerToControlsArmBackward(ActionListener al)
	{
		jm3_armbackward.addActionListener(al);
	}
	
	/**
	 * Add listener to "Controls > Pump" menu
	 */
	public void addListenerToControlsPump(ActionListener al)
	{
		jm3_pump.addActionListener(al);
	}
	
	/**
	 * Add listener to "Controls > Trigger" menu
	 */
	public void addListenerToControlsTrigger(ActionListener al)
	{
		jm3_trigger.addActionListener(al);
	}
	
	/**
	 * Add listener to "About > Wiki page" menu
	 */
	public void addListenerToWiki(ActionListener al)
	{
		jm4_wiki.addActionListener(al);
	}

}
