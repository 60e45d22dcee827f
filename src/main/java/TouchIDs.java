/**
 * Holder of integer touch ids, zero by default, and of id arrays left null; TouchManager.init
 * creates one as TouchManager.touchIDs, and this class sets no value beyond these defaults.
 */
public class TouchIDs	
{
	public	int	m_touchID_Yes  = 0;
	public	int	m_touchID_No   = 0;
	public	int	m_touchID_Soft1 = 0;
	public	int	m_touchID_Soft2 = 0;

	public	int	m_touchID_Up = 0;
	public	int	m_touchID_Down = 0;
	public	int	m_touchID_SkeepMovie = 0;

	public	int		m_touchID_Sound;
	public	int	[]	m_touchID_MenuItems = null;

	
	public int	[]	m_touchID_inGamePlay = null;
	public int			m_touchID_pause = 0;
	
	public int	[]	m_touchID_cheat = null;

	private	int	[]	m_touchID_AchievmentItems = null;
	private	int	[]	m_touchID_ArsenalItems = null;

	private int			m_touchID_Left = 0;
	private int			m_touchID_Right = 0;
	private int			m_touchID_OkMenu = 0;		

	public int			m_touchID_TelekinezBtn = 0;		
	public int			m_touchID_SphereBtn = 0;		

};
