/** Declared by cGame (s_midiAnalyzer) and never used: the type alone is needed. */
public class GLLibMidiSpectrumAnalyzer
{
}
