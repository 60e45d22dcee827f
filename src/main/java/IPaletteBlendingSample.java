/**
 * 40x60 tiles of 16x8 pixels span 640x480; the tileset is capped at 240x320.
 */
interface IPaletteBlendingSample
{

	int TILE_SIZE_W = 16;
	int TILE_SIZE_H = 8;
	int TILE_NUM_W = 40;
	int TILE_NUM_H = 60;
	int MAX_TILESET_SIZE_W = 240;
	int MAX_TILESET_SIZE_H = 320;
	int MOVE_RATE = 100;

}
